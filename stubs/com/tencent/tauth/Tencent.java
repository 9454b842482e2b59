// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which no registry serves.
// QQ counts as not installed here: a share request is answered with an error and no QQ page opens.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** Error code given when the QQ app is not on the device. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    public static final String QQ_NOT_INSTALLED = "QQ is not installed";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Shares to QQ: QQ is not installed, so the listener gets an error on the main thread. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, QQ_NOT_INSTALLED, null)));
    }

    /** Hands a QQ result to the listener; there is never one, since QQ never opened. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
