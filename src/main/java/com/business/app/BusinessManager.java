package com.business.app;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.business.event.EventDispatcher;
import com.business.util.Logger;

/**
 * Starts the business SDKs in the main process. The one-tap login SDK announces the end of its
 * initialisation with a sticky VerifyInitEvent, which LaunchFragment waits for.
 */
public final class BusinessManager {

    private static final BusinessManager INSTANCE = new BusinessManager();

    private boolean initialised;

    private BusinessManager() {
    }

    public static BusinessManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (initialised) {
            return;
        }
        initialised = true;
        JVerificationInterface.init(application, (code, message) -> {
            Logger.d("BusinessManager", "verify init: " + code + " " + message);
            EventDispatcher.postSticky(new VerifyInitEvent(code));
        });
    }
}
