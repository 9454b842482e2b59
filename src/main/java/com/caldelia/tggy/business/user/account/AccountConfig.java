package com.caldelia.tggy.business.user.account;

/**
 * Account settings sent with every request.
 */
public class AccountConfig {

    /** Mainland China. */
    public static final String DEFAULT_AREA_CODE = "86";

    private static final AccountConfig INSTANCE = new AccountConfig();

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Phone area code of the account, as chosen on the login screen.
     */
    public String getAreaCode() {
        return com.caldelia.tggy.storage.PreferenceStore.getInstance().get("area_code", DEFAULT_AREA_CODE);
    }
}
