package com.caldelia.tggy.business.detail.urlviewer;

import saveLinkItemView.router.core.api.launcher.Router;
import saveLinkItemView.router.core.api.facade.template.Injector;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class UrlImageFragment$$ARouter$$Autowired implements Injector {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    UrlImageFragment substitute = (UrlImageFragment)target;
    // Requires arguments to have been set, as newInstance does. A missing "list_data" leaves
    // urlData null.
    substitute.urlData = (UrlData)substitute.getArguments().getSerializable("list_data");
    // If "name" is absent, the field keeps its current value.
    substitute.name = substitute.getArguments().getString("name", substitute.name);
  }
}
