/*
 * Fills UrlViewerActivity from its launching Intent. The serializable list under "list_data"
 * becomes urlDataList, the int under "name" becomes startPosition, and the string under "data"
 * becomes extraData. A missing int or string keeps the field's existing value, and null extras
 * also leave extraData unchanged.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.util.ArrayList;

public class UrlViewerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UrlViewerActivity substitute = (UrlViewerActivity)target;
    // getSerializableExtra returns null when the key is absent, so a missing list leaves
    // urlDataList null.
    substitute.urlDataList = (ArrayList<UrlData>)substitute.getIntent().getSerializableExtra("list_data");
    substitute.startPosition = substitute.getIntent().getIntExtra("name", substitute.startPosition);
    substitute.extraData = substitute.getIntent().getExtras() == null ? substitute.extraData : substitute.getIntent().getExtras().getString("data", substitute.extraData);
  }
}
