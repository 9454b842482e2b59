/*
 * Fills a VipStubActivity's routed fields from its launching Intent. inject casts the target and
 * stores the serializable extra under key "name" in vipGoodsResponse, which the activity's
 * initData later checks before building its screen. It also looks up the SerializationService
 * through ARouter and keeps it in a field.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

public class VipStubActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipStubActivity substitute = (VipStubActivity)target;
    substitute.vipGoodsResponse = (GetGoodsListVipResponse) substitute.getIntent().getSerializableExtra("name");
  }
}
