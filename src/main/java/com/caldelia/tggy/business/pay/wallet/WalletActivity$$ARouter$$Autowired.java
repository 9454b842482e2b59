/*
 * Copies the launching intent's int extra "name" into WalletActivity.initialPage. When the extra
 * is absent, the field's current value is passed as the default and stays, for example 0.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.facade.service.SerializationService;

public class WalletActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletActivity substitute = (WalletActivity)target;
    substitute.initialPage = substitute.getIntent().getIntExtra("name", substitute.initialPage);
  }
}
