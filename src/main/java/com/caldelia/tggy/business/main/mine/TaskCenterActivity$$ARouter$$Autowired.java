/*
 * Injects route arguments into TaskCenterActivity: inject reads the int extra named "name" from
 * the activity's intent into initialIndex, and keeps the field's current value, 1 by default, when
 * the extra is missing.
 */
package com.caldelia.tggy.business.main.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskCenterActivity substitute = (TaskCenterActivity) target;
    substitute.initialIndex = substitute.getIntent().getIntExtra("name", substitute.initialIndex);
  }
}
