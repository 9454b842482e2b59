package com.caldelia.tggy.utils;

import android.text.TextUtils;

import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.util.ChannelUtil;

/**
 * App-wide settings read at start-up.
 */
public class AppSettings {

    /**
     * Key of the lite-mode switch in the preference store.
     */
    public static final String KEY_LITE_MODE = "lite_mode";

    public static String getChannel() {
        return ChannelUtil.getChannel();
    }

    /**
     * Lite mode leaves out the face SDK and the virtual-device check and shows local notices for
     * new messages.
     */
    public static boolean isLiteMode() {
        return PreferenceStore.getInstance().get(KEY_LITE_MODE, false);
    }

    /**
     * A user id is a non-empty string of digits.
     */
    public static boolean isValidUserId(String uid) {
        return !TextUtils.isEmpty(uid) && TextUtils.isDigitsOnly(uid);
    }
}
