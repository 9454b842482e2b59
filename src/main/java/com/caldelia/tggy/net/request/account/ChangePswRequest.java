/*
 * Changes the password by sending the old and new values to the constant change-password path,
 * along with the shared token and device fields.
 */
package com.caldelia.tggy.net.request.account;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.AccountPaths;
import com.caldelia.tggy.net.request.BaseRequest;

public final class ChangePswRequest extends BaseRequest {
    public ChangePswRequest() {
        super(AccountPaths.CHANGE_PSW);
    }

    @RequestParam(key = "old_psw")
    public String old_psw;
    @RequestParam(key = "new_psw")
    public String new_psw;
}
