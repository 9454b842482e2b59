/*
 * Injector run against a HomeSearchFragment. It looks up the serialization service, then copies
 * the "check" argument into the fragment's cityId field.
 */
package com.caldelia.tggy.business.main.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class HomeSearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeSearchFragment substitute = (HomeSearchFragment)target;
    // getInt falls back to the current cityId, so a missing "check" argument leaves the field's
    // existing value unchanged (0 by default).
    substitute.cityId = substitute.getArguments().getInt("check", substitute.cityId);
  }
}
