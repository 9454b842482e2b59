/*
 * Injects DetailActivity's routed extras: peerUid from the "name" string extra and entrySource
 * from "data", leaving each field unchanged when the intent has no extras.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailActivity substitute = (DetailActivity) target;
    // Passing the field as getString's default keeps its value when the key is absent, e.g. no
    // "name" extra leaves peerUid as it was.
    substitute.peerUid = substitute.getIntent().getExtras() == null ? substitute.peerUid : substitute.getIntent().getExtras().getString("name", substitute.peerUid);
    substitute.entrySource = substitute.getIntent().getExtras() == null ? substitute.entrySource : substitute.getIntent().getExtras().getString("data", substitute.entrySource);
  }
}
