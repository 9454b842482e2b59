/*
 * Fills VipActivity's sourceTag from the intent that launched it when ARouter injects the
 * activity.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipActivity substitute = (VipActivity)target;
    // getString falls back to the current sourceTag when the "data" key is absent, and null extras
    // skip the lookup entirely, so in both cases the field keeps its existing value.
    substitute.sourceTag = substitute.getIntent().getExtras() == null ? substitute.sourceTag : substitute.getIntent().getExtras().getString("data", substitute.sourceTag);
  }
}
