package com.caldelia.tggy.utils;

import com.caldelia.tggy.wechat.WxApiProvider;

/**
 * The WeChat API under the name some screens use: see {@link WxApiProvider}.
 */
public class WxApiHolder extends WxApiProvider {
}
