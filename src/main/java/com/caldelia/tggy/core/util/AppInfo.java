package com.caldelia.tggy.core.util;

import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The installed app: its package and version.
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String applicationId() {
        return AppContext.get().getPackageName();
    }

    /** The version name of the installed package, "" when it cannot be read. */
    public static String versionName() {
        try {
            String name = AppContext.get().getPackageManager().getPackageInfo(applicationId(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
