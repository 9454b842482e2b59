/*
 * Entry screen for the face check. On creation it asks for the camera permission through a dialog,
 * which reports back to onResult. A grant starts SgFaceLivenessActivity for a result, and a denial
 * shows a toast and closes. When the liveness screen returns, its data is forwarded to this
 * screen's own caller and this screen closes.
 */
package com.caldelia.tggy.business.user.face;

import com.business.util.ToastUtil;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseActivity;

@Route(path = "/yueniao/FaceMainActivity")
public class FaceMainActivity extends BaseActivity implements GetPermissionDialogFragment.PermissionCallback {
    private void startLivenessActivity(Class<?> cls) {
        // Request code 1000 must match the check in onActivityResult, or the liveness data would
        // not be passed on.
        startActivityForResult(
                new Intent(this, cls),
                1000);
    }

    @Override
    public void onResult(@NonNull String permissionKey, boolean isGranted) {
        if (isGranted) {
            startLivenessActivity(SgFaceLivenessActivity.class);
        } else {
            ToastUtil.show("");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode== 1000) {
            // -1 equals RESULT_OK, so the caller must read the "result" extra that the liveness
            // screen puts in the data to learn the outcome.
            setResult(-1, data);
        }
        // Closes for any request code, so this screen never outlives the liveness flow.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The single camera permission is requested, and this activity is passed as the
        // PermissionCallback whose onResult receives the outcome.
        GetPermissionDialogFragment.show3(getSupportFragmentManager(),
                new String[]{Manifest.permission.CAMERA}, FaceMainActivity.class.getName(), 2,
                this);
    }
}
