/*
 * Hosts a photo-taking helper and forwards the activity lifecycle to it: creation, saved state and
 * activity results each reach the helper before the matching super call. The helper is a
 * TakePhotoImpl bound through TakePhotoInvocationHandler to this activity. invoke checks the
 * permission for a requested method, and a WAIT outcome stores that request until
 * onRequestPermissionsResult passes it, with the parsed result, to PermissionManager. The success,
 * failure and cancel callbacks only log.
 */
package com.daldario.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.caldelia.tggy.R;
import com.daldario.model.ContextWrap;
import com.daldario.model.InvokeParam;
import com.daldario.model.TResult;
import com.daldario.permission.InvokeListener;
import com.daldario.permission.PermissionManager;
import com.daldario.permission.TakePhotoInvocationHandler;

public class TakePhotoActivity extends Activity implements TakePhoto.TakeResultListener, InvokeListener {
    private static final String TAG = TakePhotoActivity.class.getName();
    private TakePhoto takePhotoHelper;
    /**
     * The last request that had to wait for permission; it is null until invoke sees WAIT and is
     * not cleared afterwards.
     */
    private InvokeParam pendingRequest;

    public TakePhoto getTakePhotoHelper() {
        // Created lazily so every lifecycle method shares one instance; onCreate makes the first
        // call, before super.onCreate runs.
        if (takePhotoHelper == null) {
            takePhotoHelper = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhotoHelper;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(ContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.pendingRequest = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhotoHelper().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhotoHelper().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // pendingRequest is passed as stored, so it is null when no WAIT check came before this
        // result.
        PermissionManager.handlePermissionsResult(this, PermissionManager.parsePermissionResult(requestCode, permissions, grantResults), pendingRequest, this);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhotoHelper().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
}
