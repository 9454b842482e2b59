/*
 * Request to the CHECK_WECHAT service path. It sends a single wechat parameter taken from the
 * annotated field.
 */
package com.caldelia.tggy.net.response.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

//查询是否是微信公众号
public class CheckWechatRequest extends BaseRequest {
    public CheckWechatRequest() {
        super(ApiConstants.ServicePaths.CHECK_WECHAT);
    }

    @RequestParam(key = "wechat")
    public String wechat; // 微信号
}
