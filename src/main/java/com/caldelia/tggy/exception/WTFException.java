/*
 * Unchecked exception whose constructors mirror RuntimeException's, the four-argument one needing
 * API 24; NetHelper.getService throws it when a cached service entry is null.
 */
package com.caldelia.tggy.exception;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class WTFException extends RuntimeException {
    public WTFException() {
    }

    public WTFException(String message) {
        super(message);
    }

    public WTFException(String message, Throwable cause) {
        super(message, cause);
    }

    public WTFException(Throwable cause) {
        super(cause);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public WTFException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
