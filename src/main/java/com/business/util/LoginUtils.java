package com.business.util;

import com.business.event.EventDispatcher;
import com.caldelia.tggy.business.user.account.AccountManager;

/**
 * Small helpers of the login state: the current user id, the double-click guard and event posts.
 */
public final class LoginUtils {

    public static String getUserId() {
        return String.valueOf(AccountManager.getInstance().getUserId());
    }

    public static boolean isFastClick() {
        return AppUtil.isFastClick();
    }

    public static void postEvent(Object event) {
        EventDispatcher.post(event);
    }
}
