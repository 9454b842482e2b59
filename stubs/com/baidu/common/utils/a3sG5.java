// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// (Class and members named as the app's code calls them: the SDK's set-up helper.
// aixeD/b4GPu = initialise with a licence id, aY5Ps = is ready, bZlGE = start a liveness session.)
package com.baidu.common.utils;

import android.app.Application;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;

public final class a3sG5 {

    private static final String LICENSE_FILE_NAME = "idl-license.face-android";

    private static volatile boolean ready;
    private static volatile int sessions;

    private a3sG5() {
    }

    /** Initialises the SDK with the given licence id (the licence is always refused here). */
    public static void aixeD(Application application, String licenseId) {
        FaceSDKManager.getInstance().initialize(application, licenseId, LICENSE_FILE_NAME, new IInitCallback() {
            @Override
            public void initSuccess() {
                ready = true;
            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                ready = false;
            }
        });
    }

    /** Same as {@link #aixeD}, as called at application start. */
    public static void b4GPu(Application application, String licenseId) {
        aixeD(application, licenseId);
    }

    /** Whether the SDK accepted its licence and can run a liveness check. */
    public static boolean aY5Ps() {
        return ready && FaceSDKManager.getInstance().isInitialized();
    }

    /** Marks the start of a liveness session; returns how many were started. */
    public static int bZlGE() {
        return ++sessions;
    }
}
