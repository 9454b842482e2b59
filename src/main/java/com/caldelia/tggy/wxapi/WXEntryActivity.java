/*
 * Handles callbacks that WeChat routes back after a share: each delivered intent goes to the share
 * API, whose onResp shows a toast with the outcome and closes the screen.
 */
package com.caldelia.tggy.wxapi;

import com.business.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.wechat.WxApiProvider;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first delivery is guarded; an exception from handleIntent is printed and the
        // activity stays open with no toast.
        try {
            WxApiProvider.getShareApi().handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery when this instance is reused.
        setIntent(intent);
        WxApiProvider.getShareApi().handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 is the SDK's success code; any other value shows the error text and
        // code.
        if (resp.errCode == 0) {
            ToastUtil.show("分享成功");
        } else {
            ToastUtil.show("分享失败, " + resp.errStr + ", " + resp.errCode);
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
