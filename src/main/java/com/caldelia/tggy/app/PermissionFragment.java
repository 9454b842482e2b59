/*
 * Runs a permission flow in a headless fragment: show adds it with the permissions as arguments,
 * onCreate starts the flow, and the outcome goes to a host implementing PermissionCallback before
 * the fragment removes itself. The install-packages permission is handled first through its own
 * settings screen, then the runtime permissions are checked and either requested in app or granted
 * on the app's settings page, with a hint dialog between rounds. Every in-app request result is
 * also reported through ApiRequests. The static pendingLaunch flag links show to onCreate, so the
 * flow starts only after a show call.
 */
package com.caldelia.tggy.app;

import com.business.app.AppContextHolder;
import com.business.util.AppUtil;
import com.business.util.PrefUtil;
import com.business.util.ToastUtil;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.activity.dialog.CommonDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序请求权限，任何权限都应该提供给用户可选。
 */
public final class PermissionFragment extends BaseFragment {

    private static final String KEY_WHERE = "where";

    private static final String KEY_PERMISSIONS = "permissions";

    private static final String KEY_PERMISSION_ACTION = "permission_action";

    private static final String KEY_HINT = "hint";

    /**
     * Action codes double as request codes for requestPermissions and startActivityForResult, so
     * results are routed back by the same values.
     */
    private static final int ACTION_RATIONALE = 1;

    private static final int ACTION_DENIED_FOREVER = 2;

    private static final int ACTION_INSTALL_PACKAGES = 3;

    /**
     * Static, so it outlives any one fragment: set by show and cleared by the onCreate that starts
     * the flow.
     */
    private static boolean pendingLaunch;

    private String           where;

    /**
     * Stays empty when the argument array is null, and an empty list passes checkPermissionState
     * as granted.
     */
    private String[]         permissions  = new String[]{};

    private boolean          needInstallPermission;

    @Nullable

    private PermissionCallback callback;

    @Retention(RetentionPolicy.SOURCE)

    private @interface PermissionAction {

    /**
     * 描述为何需要 runtime permissions 跳系统的权限授予界面
     */

        int RUNTIME_PERMISSIONS = ACTION_RATIONALE;

    /**
     *
     永久拒绝授权权限对话框 跳当前APP的权限授予界面
     */

        int RUNTIME_PERMISSIONS_DENIED_FOREVER = ACTION_DENIED_FOREVER;

    /**
     * 安装应用的权限 跳系统的权限授予界面
     */

        int REQUEST_INSTALL_PACKAGES_PERMISSION = ACTION_INSTALL_PACKAGES;
    }

    public interface PermissionCallback {

        void onResult(@NonNull String where, boolean granted);
    }


    public static void show(@NonNull FragmentManager fragmentManager, @NonNull String where, @NonNull String... permissions) {
        // A second call before the first fragment's onCreate returns without adding anything, so
        // that caller gets no callback.
        if (pendingLaunch) {
            return;
        }
        pendingLaunch = true;
        PermissionFragment fragment = new PermissionFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_WHERE, where);
        arguments.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(arguments);
        // Added with no container, so the fragment has no view and only drives dialogs, requests
        // and results.
        fragmentManager.beginTransaction().add(fragment, PermissionFragment.class.getName()).commit();
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        checkRequiredArguments(arguments, KEY_WHERE, KEY_PERMISSIONS);
        where = arguments.getString(KEY_WHERE);
        String[] readPermissions = arguments.getStringArray(KEY_PERMISSIONS);
        if (readPermissions != null) {
            List<String> permissions = new ArrayList<>();
        for (String readPermission : readPermissions) {
        // Install-packages cannot be granted through requestPermissions, so it is flagged for its
        // own settings screen instead of joining the runtime list.
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(readPermission)) {
            needInstallPermission = true;
        } else {
            permissions.add(readPermission);
        }
        }
        this.permissions = permissions.toArray(new String[]{});
        }
    }

    @Override

    protected boolean isLayoutEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the flag here lets the next show call through again.
        if (!pendingLaunch) {
            return;
        }
        pendingLaunch = false;
        startPermissionFlow();
    }

    @Override

    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback stays null when no host implements PermissionCallback; the outcome is then
        // dropped, but the fragment still removes itself.
        callback = findHostOfType(PermissionCallback.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from the app settings page re-checks with settings disallowed, so
            // permissions still missing lead to a hint dialog rather than straight back to
            // settings.
            case ACTION_DENIED_FOREVER:
                checkPermissionState(false);
                break;
            // Returning from the install-sources screen runs the install check again, which shows
            // the hint again or moves on to runtime permissions.
            case ACTION_INSTALL_PACKAGES:
                checkInstallPermission();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Each result is reported with a type code for storage, location or other, and a result
        // code; any grant value other than 0, which is PERMISSION_GRANTED, counts as refused.
        // Example: a denied fine location reports t=2, res=4.
        for (int i = 0; i < permissions.length; i++) {
            int t = 1; // 2:位置  3：存储  1:其他
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                t = 3;
            } else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                t = 2;
            }

            int res = 1; //1：允许  4:拒绝
            if (grantResults[i] != 0) {
                res = 4;
            }

            reportPermission(t, res);
            System.out.println(permissions[i] + "===" + grantResults[i]);
        }

        // The flow's own request goes back through the state check with settings disallowed, which
        // ends with success, a rationale dialog or the denied dialog.
        if (requestCode == ACTION_RATIONALE) {
            checkPermissionState(false);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void startPermissionFlow() {
        // Before Android 6 runtime permissions are granted at install, so the flow reports success
        // at once.
        if (AppUtil.isAtLeastMarshmallow()) {
            checkInstallPermission();
        } else {
            notifyCallback(true);
        }
    }

    /**
     * allowGoSettings is true only on the first pass from checkInstallPermission; there a missing
     * permission with no rationale, such as one never asked yet, goes to goToSettings without a
     * dialog.
     */
    private void checkPermissionState(boolean allowGoSettings) {
        boolean showRationale = false;
        boolean deniedForever = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(hostContext, permission) != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    showRationale = true;
                } else {
                    deniedForever = true;
                }
            }
        }
        // A rationale dialog takes priority: if any missing permission can be explained it is
        // shown, even when others are denied for good. No missing permission, including an empty
        // list, ends with success.
        if (showRationale) {
            showHintDialog(ACTION_RATIONALE);
        } else if (deniedForever) {
            if (allowGoSettings) {
                goToSettings(ACTION_RATIONALE);
            } else {
                showHintDialog(ACTION_DENIED_FOREVER);
            }
        } else {
            notifyCallback(true);
        }
    }

    private void checkInstallPermission() {
        if (AppUtil.isAtLeastOreo()) {
            // Only Oreo and later have the per-app install-sources switch; when it is not needed
            // or already allowed the flow moves on to runtime permissions.
            if (needInstallPermission && !hostContext.getPackageManager().canRequestPackageInstalls()) {
                showHintDialog(ACTION_INSTALL_PACKAGES);
            } else {
                checkPermissionState(true);
            }
        } else {
            checkPermissionState(true);
        }
    }

    private void showHintDialog(int action) {
        String hint = "";
        switch (action) {
            case ACTION_RATIONALE:
                hint = "应用需要权限才能正常运行，请点击“请求”并在弹出的界面中选择“允许”开启权限。";
                break;
            case ACTION_DENIED_FOREVER:
            case ACTION_INSTALL_PACKAGES:
                hint = "应用需要权限才能正常运行，请点击“请求”并在弹出的界面中手动开启权限。";
                break;
        }

        Bundle args = new Bundle();
        args.putInt(KEY_PERMISSION_ACTION, action);

        CommonDialog.showWithTexts(getFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void close() {
                // Declining ends the flow as not granted.
                notifyCallback(false);
            }

            @Override
            public void next() {
                // Continuing opens the step for this action, though goToSettings may still turn a
                // rationale request into the settings page.
                int action = args.getInt(KEY_PERMISSION_ACTION);
                goToSettings(action);
            }
        }, hint, "暂不开启", "请求");

    }

    private void goToSettings(int action) {
        if (action == ACTION_RATIONALE) {
            // A time stored under each permission's name is compared with a 48-hour window
            // (172800000 ms); a missing entry reads 0 and so always counts as old. The first
            // permission old enough keeps an in-app request, and if none is, the app settings page
            // opens. Example: a time stored 1 hour ago gives 3600000 < 172800000, so that
            // permission alone would send the user to settings.
            long current = System.currentTimeMillis();
            for (String permission : permissions) {
                Long startTime = PrefUtil.getLong(permission, 0L);
                if (current - startTime >= 172800000L) {
                    action = ACTION_RATIONALE;
                    break;
                } else {
                    action = ACTION_DENIED_FOREVER;
                }
            }
        }

        switch (action) {
            case ACTION_RATIONALE:
                // The result comes back in onRequestPermissionsResult under this request code.
                requestPermissions(permissions, ACTION_RATIONALE);
                break;
            case ACTION_DENIED_FOREVER:
                try {
                    // The result arrives in onActivityResult under ACTION_DENIED_FOREVER, which
                    // re-checks the permissions.
                    startActivityForResult(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    .setData(Uri.parse("package:" + AppContextHolder.getContext().getPackageName())),
                            ACTION_DENIED_FOREVER);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.showToast("无法正常启动权限请求页面，请在系统设置中手动开启权限");
                }

                break;
            case ACTION_INSTALL_PACKAGES:
                // The install-sources screen is opened only from Oreo on; on earlier versions this
                // case opens nothing.
                if (AppUtil.isAtLeastOreo()) {
                    try {
                        startActivityForResult(
                                new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                                        .setData(Uri.parse("package:" + AppContextHolder.getContext().getPackageName())),
                                ACTION_INSTALL_PACKAGES);
                    } catch (ActivityNotFoundException ex) {
                        ToastUtil.showToast("无法正常启动权限请求页面，请在系统设置中手动开启权限");
                    }
                }
                break;
        }
    }

    private void notifyCallback(boolean granted) {
        if (callback != null) {
            callback.onResult(where, granted);
        }
        // removeFragment runs after the callback on both success and refusal.
        removeFragment();
    }

    /**
     * 上报权限状态
     *
     * @param t 2:位置  3：存储  1:其他
     * @param res 1:允许 4:拒绝
     */

    private void reportPermission(int t, int res) {
        // Reported with LoadingType.NONE, so no progress indicator is shown for it.
        requestWithLoading(LoadingType.NONE, ApiRequests.api.reportPermissionState(t, res), null);
    }
}
