/*
 * Requests camera permission on creation. If granted, it starts the liveness capture screen; if
 * denied, it shows a toast. It finishes in both cases, so it only gates the permission.
 */
package com.caldelia.tggy.business.face;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.permission.PermissionHelper;

public class FaceMainActivity extends BaseActivity implements PermissionHelper.PermissionCallback {
    private void openActivity(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class name serves as the request code, and the result arrives in onPermissionResult.
        PermissionHelper.request(getSupportFragmentManager(), FaceMainActivity.class.getName(), Manifest.permission.CAMERA);
    }

    @Override
    public void onPermissionResult(@NonNull String requestCode, boolean result) {
        if (result) {
            openActivity(SgFaceLivenessActivity.class);
        }else{
            ToastHelper.toaster.show(this,"权限被拒绝");
        }
        finish();
    }
}
