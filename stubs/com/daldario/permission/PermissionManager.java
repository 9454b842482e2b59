// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.daldario.app.TakePhoto;
import com.daldario.model.ContextWrap;
import com.daldario.model.InvokeParam;
import com.daldario.model.TImage;
import com.daldario.model.TResult;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Storage permission checks for the pick calls of {@link TakePhoto}.
 */
public final class PermissionManager {

    /**
     * The library's enum also has ONLY_CAMERA_DENIED and ONLY_STORAGE_DENIED for a partial
     * refusal; this stub has only these four, and any refusal becomes DENIED.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    public static final int REQUEST_CODE = 2000;

    /** The TakePhoto calls that read pictures from the device. */
    private static final List<String> PICK_METHODS = Arrays.asList("onPickFromGalleryWithCrop", "onPickFromGallery");

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** GRANTED or NOT_NEED when the call may run now; WAIT after asking the user. */
    public static TPermissionType checkPermission(ContextWrap contextWrap, Method method) {
        if (!PICK_METHODS.contains(method.getName())) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (contextWrap.getFragment() != null) {
                    contextWrap.getFragment().requestPermissions(PERMISSIONS, REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
                }
                return TPermissionType.WAIT;
            }
        }
        return TPermissionType.GRANTED;
    }

    public static TPermissionType parsePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        if (grantResults == null || grantResults.length == 0) {
            return TPermissionType.DENIED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the waiting call once granted; tells the listener when refused. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED) {
            if (invokeParam == null) {
                return;
            }
            try {
                ((TakePhoto) invokeParam.getTarget()).permissionNotify(TPermissionType.GRANTED);
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(TImage.of("", null)), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            // Here a refusal only reaches the listener; the library also shows a toast with a
            // permission tip.
            listener.takeFail(TResult.of(TImage.of("", null)), "storage permission denied");
        }
    }
}
