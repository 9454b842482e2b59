// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public final class FaceSDKManager {

    /** Error code reported when the licence is refused. */
    public static final int ERROR_LICENSE_REFUSED = -1;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private volatile boolean initialized;

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Checks the licence: it is always refused, and the callback is told so. */
    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        initialized = false;
        if (callback != null) {
            callback.initFailure(ERROR_LICENSE_REFUSED, "license check refused: " + licenseId);
        }
    }

    /** Whether the licence was accepted: never here. */
    public boolean isInitialized() {
        return initialized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        if (config != null) {
            faceConfig = config;
        }
    }
}
