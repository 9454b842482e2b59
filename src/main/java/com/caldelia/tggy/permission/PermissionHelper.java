package com.caldelia.tggy.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.business.app.AppContextHolder;
import com.caldelia.tggy.app.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, and requests through the headless {@link PermissionFragment},
 * which reports to the {@link PermissionCallback} among its hosts (parent fragment or activity).
 */
public class PermissionHelper {

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Asked for when the main screen first shows. */
    private static final String[] STARTUP_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final int REQUEST_STARTUP = 0x51;

    /**
     * Result of a request; screens implement it under one of these names, each handing on to the
     * next.
     */
    public interface PermissionCallback extends PermissionFragment.PermissionCallback {

        @Override
        default void onResult(@NonNull String requestCode, boolean granted) {
            onPermissionResult(requestCode, granted);
        }

        default void onPermissionResult(@NonNull String requestCode, boolean granted) {
            onLocatePermissionResult(requestCode, granted);
        }

        default void onLocatePermissionResult(@NonNull String requestCode, boolean granted) {
        }
    }

    protected PermissionHelper() {
    }

    /**
     * Asks for the permissions; requestCode comes back in the callback.
     */
    public static void request(@NonNull FragmentManager fragmentManager, @NonNull String requestCode,
                               @NonNull String... permissions) {
        PermissionFragment.show(fragmentManager, requestCode, permissions);
    }

    public static void requestPermission(@NonNull FragmentManager fragmentManager, @NonNull String requestCode,
                                         @NonNull String... permissions) {
        request(fragmentManager, requestCode, permissions);
    }

    /**
     * True when all of them are granted.
     */
    public static boolean hasPermissions(@Nullable String[] permissions) {
        if (permissions == null) {
            return true;
        }
        Context context = AppContextHolder.getContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermissions(@Nullable String[] permissions) {
        return hasPermissions(permissions);
    }

    /**
     * Asks for the start-up permissions not granted yet, once the view is laid out.
     */
    public static void requestPermissions(@Nullable Context context, @NonNull View view) {
        if (!(context instanceof Activity)) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : STARTUP_PERMISSIONS) {
            if (!hasPermissions(new String[]{permission})) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        Activity activity = (Activity) context;
        view.post(() -> {
            if (!activity.isFinishing()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_STARTUP);
            }
        });
    }
}
