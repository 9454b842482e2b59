package com.caldelia.tggy.util;

import android.content.Context;

import com.business.util.BoolPrefs;
import com.caldelia.tggy.business.user.account.AccountManager;

/**
 * Withdrawing the privacy consent: the consent and the stored login are forgotten, so the next
 * start asks for the consent again.
 */
public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static void onExit(Context context) {
        BoolPrefs.putBoolean("AGREE_PRIVACE", false);
        AccountManager.getInstance().clearAccount();
    }
}
