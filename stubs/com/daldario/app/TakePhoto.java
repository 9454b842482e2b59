// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.daldario.model.CropOptions;
import com.daldario.model.TResult;
import com.daldario.permission.PermissionManager;

/**
 * Picks a picture from the gallery, optionally crops it, and hands its file path to a
 * {@link TakeResultListener}. The host forwards its lifecycle and activity results.
 */
public interface TakePhoto {

    /** Picks from the gallery and crops the picture into outPutUri (a file Uri). */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** Picks from the gallery. */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The permission state of the next call, set by the permission proxy. */
    void permissionNotify(PermissionManager.TPermissionType type);

    interface TakeResultListener {

        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
