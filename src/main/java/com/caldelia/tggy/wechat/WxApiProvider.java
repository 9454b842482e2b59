package com.caldelia.tggy.wechat;

import com.business.app.AppContextHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * The WeChat and QQ SDK entry points for sharing and paying. The WeChat app id comes with each
 * pay order (GetOrderWechatPayResponse.appid), so the shared instance is created without one.
 */
public class WxApiProvider {

    private static IWXAPI wxApi;
    private static Tencent tencent;

    protected WxApiProvider() {
    }

    public static synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), null);
        }
        return wxApi;
    }

    public static IWXAPI wxApi() {
        return getWxApi();
    }

    public static IWXAPI getShareApi() {
        return getWxApi();
    }

    public static IWXAPI getPayApi() {
        return getWxApi();
    }

    public static synchronized Tencent getTencent() {
        if (tencent == null) {
            tencent = Tencent.createInstance("", AppContextHolder.getContext());
        }
        return tencent;
    }

    public static Tencent tencent() {
        return getTencent();
    }
}
