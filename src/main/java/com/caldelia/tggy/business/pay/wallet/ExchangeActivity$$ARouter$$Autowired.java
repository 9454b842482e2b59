/*
 * Copies two routed intent extras into an ExchangeActivity when ARouter injects it: the "name"
 * boolean becomes the cash-mode flag and the "data" serializable becomes the wallet info.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;

public class ExchangeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExchangeActivity substitute = (ExchangeActivity) target;
        // The activity's current value is passed as the default, so a missing extra leaves
        // isCashMode unchanged.
        substitute.isCashMode = substitute.getIntent().getBooleanExtra("name", substitute.isCashMode);
        substitute.walletInfo = (GetWalletInfoResponse) substitute.getIntent().getSerializableExtra("data");
    }
}
