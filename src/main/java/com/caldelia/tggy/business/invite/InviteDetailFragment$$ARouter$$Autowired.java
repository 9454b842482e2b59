/*
 * Fills InviteDetailFragment.position from the fragment's "name" int argument. The field's current
 * value is passed as the default, so it stays unchanged when the key is absent.
 */
package com.caldelia.tggy.business.invite;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InviteDetailFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InviteDetailFragment substitute = (InviteDetailFragment)target;
    substitute.position = substitute.getArguments().getInt("name", substitute.position);
  }
}
