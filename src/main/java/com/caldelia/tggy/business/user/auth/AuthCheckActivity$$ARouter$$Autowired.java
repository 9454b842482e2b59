/*
 * Fills an AuthCheckActivity's checkResponse from the serializable intent extra "data" when
 * ARouter injects the target.
 */
package com.caldelia.tggy.business.user.auth;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

import com.caldelia.tggy.net.response.homepage.CheckUserResponse;

public class AuthCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthCheckActivity substitute = (AuthCheckActivity)target;
    // Yields null if the intent lacks "data", and the cast throws if the extra is of another type.
    substitute.checkResponse = (CheckUserResponse)substitute.getIntent().getSerializableExtra("data");
  }
}
