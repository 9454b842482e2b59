/*
 * Copies a UrlImageFragment's arguments into its fields. inject casts the target and reads the
 * serializable under "list_data" into urlData. It reads the string under "name" into name, keeping
 * the field's current value when that key is missing.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class UrlImageFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UrlImageFragment substitute = (UrlImageFragment)target;
    // Fragments built by newInstance carry a Bundle holding both keys, so getArguments() is
    // non-null for them.
    substitute.urlData = (UrlData)substitute.getArguments().getSerializable("list_data");
    substitute.name = substitute.getArguments().getString("name", substitute.name);
  }
}
