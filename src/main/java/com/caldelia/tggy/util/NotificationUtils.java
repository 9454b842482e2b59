package com.caldelia.tggy.util;

import androidx.core.app.NotificationManagerCompat;

import com.business.app.AppContextHolder;

/**
 * Whether the user lets the app show notifications.
 */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** "1" when notifications are enabled, "0" otherwise. */
    public static String getEnabledFlag() {
        return NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled() ? "1" : "0";
    }
}
