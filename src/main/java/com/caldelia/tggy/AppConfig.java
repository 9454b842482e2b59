package com.caldelia.tggy;

import com.caldelia.tggy.business.user.account.AccountManager;

/**
 * Build-wide switches.
 */
public class AppConfig {

    /**
     * Debug build switch; there is no generated BuildConfig here, so the system property
     * "tggy.debug" turns it on.
     */
    public static final boolean DEBUG = Boolean.getBoolean("tggy.debug");

    /**
     * Customer-service staff accounts see the service tools in conversations.
     */
    public static boolean isCustomerMode() {
        return AccountManager.getInstance().userType;
    }
}
