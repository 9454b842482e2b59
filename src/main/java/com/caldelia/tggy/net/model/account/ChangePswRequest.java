/*
 * Request carrying the old and the new password, plus the inherited area code.
 */
package com.caldelia.tggy.net.model.account;

import com.caldelia.tggy.net.model.BaseRequest;

public final class ChangePswRequest extends BaseRequest {
    public String old_psw;
    public String new_psw;
}
