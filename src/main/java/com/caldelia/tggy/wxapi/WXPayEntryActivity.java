/*
 * Receives WeChat payment results: both a new and a reused instance pass the intent to the pay
 * API, which calls back onResp. Pay responses are republished as two events through EventPoster,
 * and then the activity finishes.
 */
package com.caldelia.tggy.wxapi;

import com.business.event.EventPoster;

import android.content.Intent;
import android.os.Bundle;

import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.wechat.WxApiProvider;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiProvider.getPayApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxApiProvider.getPayApi().handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        System.err.println("WXPayEntryActivity::" + resp);
        if (resp == null) return;
        // A response of any other command type returns early, so no event is posted and the
        // activity is not finished.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) return;
        // The second argument reduces the code to two values: errCode 0 gives 1, and any other
        // code, such as -2, gives 2.
        EventPoster.post(new com.caldelia.tggy.business.pay.PayResultEvent(1, resp.errCode == 0 ? 1 : 2));
        EventPoster.post(new PayResultEvent(resp));
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /** The WeChat pay answer itself, as the fragment screens subscribe to it. */
    public static final class PayResultEvent {
        /**
         * The SDK response as received, so subscribers read errCode, errStr and type themselves.
         */
        public final BaseResp response;

        public PayResultEvent(BaseResp response) {
            this.response = response;
        }
    }
}
