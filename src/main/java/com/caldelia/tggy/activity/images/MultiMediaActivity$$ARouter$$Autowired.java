/*
 * Fills MultiMediaActivity.maxCount from the launching Intent's int extra "data". When the extra
 * is absent, the field keeps the value it already had, which is 0 for an int field that was never
 * set.
 */
package com.caldelia.tggy.activity.images;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MultiMediaActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MultiMediaActivity substitute = (MultiMediaActivity)target;
    substitute.maxCount = substitute.getIntent().getIntExtra("data", substitute.maxCount);
  }
}
