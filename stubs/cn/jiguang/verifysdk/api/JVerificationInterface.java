// Stand-in for the JVerification one-tap sign-in SDK (cn.jiguang.verifysdk), which no registry serves.
// There is no carrier gateway here: the SDK always reports that one-tap sign-in is not available,
// so the app falls back to its SMS login.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    /** Result code of a failed initialisation (no SDK service on this device). */
    public static final int CODE_INIT_FAILED = 8004;
    /** Result code of a login request that could not get a token. */
    public static final int CODE_LOGIN_FAILED = 6001;
    static final String NOT_AVAILABLE = "one-tap sign-in is not available";

    private static volatile JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    /** Initialises the SDK; the callback is told, on the main thread, that it is not available. */
    public static void init(Context context, RequestCallback<String> callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(CODE_INIT_FAILED, NOT_AVAILABLE));
    }

    /** Whether one-tap sign-in can be offered on this device and network: never here. */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    /** Opens no page: the listener is told, on the main thread, that no token could be had. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(CODE_LOGIN_FAILED, NOT_AVAILABLE, null, null));
    }

    /** No login page is ever open, so there is nothing to close. */
    public static void dismissLoginAuthActivity() {
    }
}
