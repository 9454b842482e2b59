package com.business.base;

import com.business.permission.PermissionCallback;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * 权限请求Activity
 */
public class PermissionRequestActivity extends Activity {

    /**
     * onRequestPermissionsResult handles only this request code and drops any other.
     */
    private static final int REQUEST_CODE = 100;
    public static final String PERMISSIONS_EXTRA = "permissions";
    public static final String CALLBACK_TAG_EXTRA = "callback_tag";
    //按唯一标识暂存的回调
    private static HashMap<Long, PermissionCallback> pendingCallbacks = new HashMap<>();

    private Long callbackTag;

    /**
     * 请求权限
     */
    public static void launch(Context activity, String[] permissions, PermissionCallback callback) {
        Intent intent = new Intent(activity, PermissionRequestActivity.class);
        intent.putExtra(PERMISSIONS_EXTRA, permissions);
        // NEW_TASK lets launch be called with a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // onCreate treats a tag of 0 as absent and finishes without calling back, so the tag must
        // be nonzero.
        long tag = System.nanoTime();
        intent.putExtra(CALLBACK_TAG_EXTRA, tag);
        // The callback stays in this static map until a result is dispatched, the array turns out
        // empty, or onDestroy removes it (not on a configuration change). Each callback runs at
        // most once.
        pendingCallbacks.put(tag, callback);
        activity.startActivity(intent);
    }

    /**
     * 回调权限结果
     */
    @TargetApi(23)
    void dispatchResults(final String[] permissions, final int[] grantResults, final boolean[] showRationales) {
        // The callback is removed from the map before it is invoked, so the later remove in
        // onDestroy does nothing.
        finish();
        int length = permissions.length;
        PermissionCallback callback = pendingCallbacks.remove(callbackTag);
        if (callback == null) return;
        for (int i = 0; i < length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (showRationales[i]) { //被拒绝, 仍可再次申请
                    // The last argument is true only for the final permission, so callers can tell
                    // when the batch is done.
                    callback.onReject(permissions[i], false, i == length - 1);
                } else { //被拒绝, 不再询问
                    callback.onReject(permissions[i], true, i == length - 1);
                }
            } else { //权限通过
                callback.onQualified(permissions[i], i == length - 1);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        if (!getIntent().hasExtra(PERMISSIONS_EXTRA)) { //无权限传递，直接结束
            finish();
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(PERMISSIONS_EXTRA);
        callbackTag = getIntent().getLongExtra(CALLBACK_TAG_EXTRA, 0L);
        if (callbackTag == 0L) { //无唯一标识，直接结束
            finish();
            return;
        }
        // An empty array reports a single onQualified with an empty permission name and isLast
        // true.
        if (permissions.length == 0) { //数组为空，直接返回通过
            PermissionCallback callback = pendingCallbacks.remove(callbackTag);
            finish();
            if (callback != null) {
                callback.onQualified("", true);
            }
            return;
        }
        // A recreated activity gets the result of the request the first instance made.
        if (savedInstanceStat != null) {
            return;
        }
        // Below API 23 permissions are granted at install time, so each one is reported as
        // qualified.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            //直接返回通过
            PermissionCallback callback = pendingCallbacks.remove(callbackTag);
            finish();
            int length = permissions.length;
            if (callback != null) {
                for (int i = 0; i < length; i++) {
                    callback.onQualified(permissions[i], i == length - 1);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the callback if the activity is destroyed before a result arrives, but keeps it
        // for the instance recreated after a configuration change. callbackTag is null when no
        // permissions extra was given, which HashMap.remove accepts.
        super.onDestroy();
        //移除尚未回调的callback
        if (!isChangingConfigurations()) {
            pendingCallbacks.remove(callbackTag);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Rationales are read after the result. A denial with no rationale is reported as
                // "don't ask again".
                boolean[] showRationales = new boolean[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    showRationales[i] = shouldShowRequestPermissionRationale(permissions[i]);
                }
                dispatchResults(permissions, grantResults, showRationales);
                break;
        }
    }
}
