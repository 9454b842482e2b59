/*
 * Asks the user for a group of runtime permissions through an explanatory dialog and reports the
 * outcome to a PermissionCallback under a caller-chosen key. show3 calls back true at once when
 * the permissions are already held, otherwise shows the dialog, whose title and text come from a
 * static table keyed by type. Tapping OK either asks the system for the permissions or, when none
 * of them is due under a two-day per-permission throttle, opens the app's settings page; both
 * paths end in notifyResultAndDismiss, which rechecks the real grant state. Each system grant or
 * denial is also sent to the server through ReportApi.
 */
package com.caldelia.tggy.activity.dialog;

import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;
import com.business.util.SpUtil;
import com.business.util.ToastUtil;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.permission.PermissionUtil;
import com.caldelia.tggy.view.widget.NextButton;

import java.util.HashMap;

import com.caldelia.tggy.api.ReportApi;

public class GetPermissionDialogFragment extends BaseDialogFragment {
    public static final int TYPE_LOCATION = 1;
    public static final int TYPE_CAMERA = 2;
    public static final int TYPE_MICROPHONE = 3;
    public static final int TYPE_MEDIA_FILES = 4;
    public static final int TYPE_INSTALL_APPS = 5;
    public static final int TYPE_CAMERA_MICROPHONE_MEDIA = 6;//同时请求麦克风、摄像头、媒体权限
    public static final int TYPE_LOCATION_MESSAGE = 7;//私聊发送位置所需的位置权限
    public static final int TYPE_CAMERA_MEDIA = 8;//相机与媒体权限,私聊发送图片
    public static final int TYPE_CAMERA_MEDIA_UPLOAD = 9;//相机与媒体权限,请求相册图片上传权限
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int SETTINGS_REQUEST_CODE = 2;
    /**
     * Filled once by the static block below; a type with no entry makes configureDialog dismiss
     * the dialog at once without calling the callback.
     */
    private static final HashMap<Integer, PermissionInfo> permissionInfos = new HashMap<>();

    static {
        permissionInfos.put(TYPE_LOCATION, new PermissionInfo("位置信息", "需要获取位置信息，用以推荐附近的用户与动态内容"));
        permissionInfos.put(TYPE_CAMERA, new PermissionInfo("相机", "需要获取相机授权，用以保证实人认证功能正常使用"));
        permissionInfos.put(TYPE_MICROPHONE, new PermissionInfo("麦克风", "需要获取麦克风授权，保障私聊时发送语音功能正常使用"));
        permissionInfos.put(TYPE_MEDIA_FILES, new PermissionInfo("媒体和文件", "需要获取媒体与文件授权，以保证你能正常上传照片及发布动态"));
        permissionInfos.put(TYPE_INSTALL_APPS,
                new PermissionInfo("应用内安装", "需要获取应用内安装其他应用授权，用以检测更新及安装最新App版本"));
        permissionInfos.put(TYPE_CAMERA_MICROPHONE_MEDIA,
                new PermissionInfo("相机与麦克风、媒体", "需要获取相机与麦克风、媒体权限，保障私聊时发送视频功能正常使用"));
        permissionInfos.put(TYPE_LOCATION_MESSAGE,
                new PermissionInfo("位置信息", "需要获取位置信息，以保障私聊发送位置功能正常使用"));
        permissionInfos.put(TYPE_CAMERA_MEDIA,
                new PermissionInfo("相机与媒体", "需要获取相机与媒体权限，保障私聊时发送图片功能正常使用"));
        permissionInfos.put(TYPE_CAMERA_MEDIA_UPLOAD,
                new PermissionInfo("相机与媒体", "需要获取相机与媒体权限，以保证你能正常上传照片、视频及发布动态"));
    }

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.ok)
    NextButton ok;
    @BindView(R.id.permission_desc)
    TextView permission_desc;
    //权限类型
    private int permissionType;
    //要权限的集合
    private String[] permissions;
    //获取权限回调
    private PermissionCallback callback;
    //权限回调的在参数中带上的key
    private String permissionKey;

    /**
     * The permission string doubles as the preference key holding the last request time. A
     * permission never asked has 0 stored, so it is due; after a request on day 0 it is not due
     * again until more than 172,800,000 ms (two days) later, and each due check stamps the new
     * time.
     */
    private static boolean shouldRequestPermission(String permissionKey, long currentTimeMills) {
        long sp_name = SpUtil.getLong(permissionKey, 0L);
        if (currentTimeMills - sp_name > 1000 * 60 * 60 * 24 * 2) {
            SpUtil.putLong(permissionKey, currentTimeMills);
            return true;
        } else {
            return false;
        }
    }

    private void requestPermissionsOrOpenSettings() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean needOpenSettings = true;
        // The loop does not stop at the first due permission, so every due permission gets its
        // timestamp refreshed; settings opens only when none is due.
        for (String permission : permissions) {
            if (shouldRequestPermission(permission, currentTimeMillis)) {
                needOpenSettings = false;
            }
        }
        if (needOpenSettings) {
            try {
                // The settings page returns no grant data, so onActivityResult rechecks
                // permissions instead of reading resultCode.
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                .setData(Uri.parse("package:" + AppContextHolder.getContext().getPackageName())),
                        SETTINGS_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                //找不到该页面，无法调转
                ToastUtil.show("无法正常启动权限请求页面，请在系统设置中手动开启权限");
            }
        } else {
            requestPermissions(permissions, PERMISSION_REQUEST_CODE);
        }
    }

    private void notifyResultAndDismiss() {
        // Uses PermissionUtil's current check rather than the grant results, so the answer is the
        // same whether the user came back from the system prompt or from settings.
        boolean result = PermissionUtil.hasPermissions(permissions);
        callback.onResult(permissionKey, result);
        dismissAllowingStateLoss();
    }

    /**
     * 上报权限
     */
    private void reportPermissionResult(int permission, int result) {
        // The two ints are the codes built in onRequestPermissionsResult; 0 and null are passed as
        // the remaining arguments, so nothing here handles the response.
        requestWithLoading(0, ReportApi.permissionResult(permission, result), null);
    }

    public static void
    show3(FragmentManager fragmentManager, String[] permissions, String permissionKey, int type, PermissionCallback callback) {
        // When everything is already granted the callback runs synchronously and no dialog is
        // created.
        if (PermissionUtil.hasPermissions(permissions)) {
            callback.onResult(permissionKey, true);
            return;
        }
        GetPermissionDialogFragment fragment = new GetPermissionDialogFragment();
        fragment.permissionType = type;
        fragment.permissions = permissions;
        fragment.callback = callback;
        fragment.permissionKey = permissionKey;
        fragment.show(fragmentManager, GetPermissionDialogFragment.class.getSimpleName());
    }

    /** {@link #show3} under the name the city and home screens use. */
    public static void show(FragmentManager fragmentManager, String[] permissions, String permissionKey, int type, PermissionCallback callback) {
        show3(fragmentManager, permissions, permissionKey, type, callback);
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);

        PermissionInfo permission = permissionInfos.get(permissionType);
        if (permission == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Not cancelable, so the dialog ends only through cancel, the result path after OK, or an
        // unknown type.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixed 330 dp wide and centered, unlike the screen-relative width of the common
            // dialogs.
            lp.width = DensityUtil.dp2px(330);
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        ok.text_view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        permission_desc.setText(permission.description);
        // Appends a fixed suffix to the short permission name from the table.
        titleView.setText(permission.title + "权限申请");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_permission_fragment;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        // Declining reports false and skips the system prompt entirely, so no throttle timestamp
        // is written.
        if (callback != null) {
            callback.onResult(permissionKey, false);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ok)
    void ok() {
        requestPermissionsOrOpenSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST_CODE) {
            //无论是否有权限都dismiss并通知调用者
            notifyResultAndDismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every returned permission is reported, whatever the request code. Codes:
        // READ_EXTERNAL_STORAGE 3, ACCESS_FINE_LOCATION 2, any other 1. E.g. permissions
        // [READ_EXTERNAL_STORAGE, CAMERA] with results [GRANTED, DENIED] send (3, 1) then (1, 4).
        for (int i = 0; i < permissions.length; i++) {
            int p;
            if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                p = 3;
            } else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                p = 2;
            } else {
                p = 1;
            }

            //结果码：1 已授权，4 已拒绝
            int r = (grantResults[i] == PackageManager.PERMISSION_GRANTED) ? 1 : 4;
            reportPermissionResult(p, r);
        }
        // Only this fragment's own request code closes the dialog and notifies the caller.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            notifyResultAndDismiss();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface PermissionCallback {
        /**
         * permissionKey is the value passed to show3, echoed unchanged; success is false on
         * cancel.
         */
        void onResult(@NonNull String permissionKey, boolean success);
    }

    private static class PermissionInfo {
        private final String title;
        private final String description;

        private PermissionInfo(String title, String description) {
            this.title = title;
            this.description = description;
        }
    }
}
