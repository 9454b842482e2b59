/*
 * Copies intent extras into a MultiImageActivity: "name" goes to showName and "data" goes to
 * maxCount.
 */
package com.caldelia.tggy.activity.images;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultiImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // This cast throws ClassCastException if inject is given any other kind of object.
    MultiImageActivity substitute = (MultiImageActivity)target;
    // The field's current value is the default, so a missing extra leaves the field unchanged:
    // false for showName and 0 for maxCount.
    substitute.showName = substitute.getIntent().getBooleanExtra("name", substitute.showName);
    substitute.maxCount = substitute.getIntent().getIntExtra("data", substitute.maxCount);
  }
}
