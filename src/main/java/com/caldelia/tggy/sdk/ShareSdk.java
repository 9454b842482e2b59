package com.caldelia.tggy.sdk;

import com.caldelia.tggy.wechat.WxApiProvider;

/**
 * The share SDK entry points under the name some screens use: see {@link WxApiProvider}.
 */
public class ShareSdk extends WxApiProvider {
}
