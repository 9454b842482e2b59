/*
 * Base for request bodies; each instance copies the current area code from AccountSettings when it
 * is constructed.
 */
package com.caldelia.tggy.net.model;

import com.caldelia.tggy.business.user.account.AccountSettings;
import com.caldelia.tggy.core.util.BaseModel;

public abstract class BaseRequest implements BaseModel {
    public String area_code;

    public BaseRequest() {
        area_code = AccountSettings.getInstance().getAreaCode();
    }
}
