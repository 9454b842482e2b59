package com.business.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.business.app.AppContextHolder;

import java.util.List;
import java.util.UUID;

/**
 * Static helpers over the application context: resources, package and process info, SDK level
 * checks, a double-click guard and file names.
 */
public class AppUtil {

    /** Two clicks within this window count as one. */
    private static final long FAST_CLICK_WINDOW_MS = 500L;

    private static long lastClickTime;

    protected static Context context() {
        return AppContextHolder.getContext();
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return context().getString(resId, formatArgs);
    }

    public static String getResString(@StringRes int resId) {
        return context().getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int getAttrColor(Context context, @AttrRes int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** True when the previous click was less than 500 ms ago. */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < FAST_CLICK_WINDOW_MS;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    public static String getVersionName() {
        Context context = context();
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        Context context = context();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.isConnected(context());
    }

    public static boolean isWeixinInstalled() {
        try {
            context().getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The name of this process, or "" when it cannot be found. */
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        Context context = context();
        ActivityManager manager = context == null ? null
                : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid && process.processName != null) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    public static boolean isMainProcess() {
        Context context = context();
        return context != null && context.getPackageName().equals(getProcessName());
    }

    public static boolean isAtLeastOreo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** From Android 8 an APK may be installed only once the user allowed this app to install. */
    public static boolean needsInstallPermission() {
        return isAtLeastOreo() && !context().getPackageManager().canRequestPackageInstalls();
    }

    /** From Android 7 a file is handed to another app through a FileProvider uri. */
    public static boolean needsFileProviderUri() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** From Android 6 the local uri of a download is read from the DownloadManager. */
    public static boolean canQueryLocalUri() {
        return isAtLeastMarshmallow();
    }

    public static boolean isLocationEnabled() {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    /** A unique file name without extension. */
    public static String randomFileName() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A file name without extension: the current time plus a random part. */
    public static String newFileName() {
        return System.currentTimeMillis() + "_" + randomFileName().substring(0, 8);
    }

    /** The name prefix of a temporary upload file, unique per call. */
    public static String getTempDir() {
        return "tmp_" + randomFileName();
    }

    public static void putLong(String key, long value) {
        SpUtil.putLong(key, value);
    }

    public static boolean toBoolean(int value) {
        return value != 0;
    }
}
