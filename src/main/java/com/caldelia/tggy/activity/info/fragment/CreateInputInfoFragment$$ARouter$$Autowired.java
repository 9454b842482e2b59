/*
 * Fills CreateInputInfoFragment's two routed fields from its arguments bundle. The boolean under
 * "name" goes to wechatMode and the string under "data" goes to initialData; either one keeps the
 * field's current value when its key is absent.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class CreateInputInfoFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateInputInfoFragment substitute = (CreateInputInfoFragment)target;
    substitute.wechatMode = substitute.getArguments().getBoolean("name", substitute.wechatMode);
    substitute.initialData = substitute.getArguments().getString("data", substitute.initialData);
  }
}
