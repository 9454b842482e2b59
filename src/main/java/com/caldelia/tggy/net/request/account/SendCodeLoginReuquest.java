/*
 * Sends a phone number to the constant login-code path.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.business.user.account.AccountConfig;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public class SendCodeLoginReuquest extends BaseRequest {
    public SendCodeLoginReuquest() {
        super(AccountPaths.SEND_CODE_LOGIN);
    }

    @RequestParam(key = "phone_number")
    public String phoneNumber;

    /**
     * Repeats the inherited area_code key with the same AccountConfig value, read at construction.
     */
    @RequestParam(key = "area_code")
    public String area_code = AccountConfig.getInstance().getAreaCode();
}
