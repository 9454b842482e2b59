/*
 * Sends a reason text and a check code to the constant logoff path; all other parameters come from
 * the base request.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public class LogoffRequest extends BaseRequest {
    public LogoffRequest() {
        super(AccountPaths.LOGOFF);
    }

    /**
     * 注销原因
     */
    @RequestParam(key = "reason")
    public String reason;
    /**
     * 验证码
     */
    @RequestParam(key = "check_code")
    public String check_code;
}
