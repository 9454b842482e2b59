package com.business.app;

import android.content.Context;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.business.util.Logger;

/**
 * Wrapper over the one-tap login SDK (JVerification).
 */
public final class VerifyManager {

    private static final VerifyManager INSTANCE = new VerifyManager();

    private VerifyManager() {
    }

    public static VerifyManager getInstance() {
        return INSTANCE;
    }

    /**
     * Whether the SDK can offer one-tap login on this device and network.
     */
    public boolean checkVerifyEnable(Context context) {
        try {
            return JVerificationInterface.checkVerifyEnable(context);
        } catch (Throwable e) {
            Logger.d("VerifyManager", "checkVerifyEnable: " + e);
            return false;
        }
    }

    /**
     * Closes the SDK's login page if it is open.
     */
    public void dismissLoginAuth() {
        try {
            JVerificationInterface.dismissLoginAuthActivity();
        } catch (Throwable e) {
            Logger.d("VerifyManager", "dismissLoginAuth: " + e);
        }
    }
}
