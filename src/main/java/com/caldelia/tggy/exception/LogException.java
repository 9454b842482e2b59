/*
 * Checked exception that carries a separate log string next to the usual message and cause. Each
 * constructor hands its other arguments to the matching Exception constructor and stores log in a
 * public final field; the variant with suppression and stack-trace flags needs API 24 (N).
 */
package com.caldelia.tggy.exception;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Exception that carries a log message.
 */
public class LogException extends Exception {
    public final String log;

    public LogException(@NonNull String log) {
        this.log = log;
    }

    public LogException(@NonNull String log, String message) {
        super(message);
        this.log = log;
    }

    public LogException(@NonNull String log, String message, Throwable cause) {
        super(message, cause);
        this.log = log;
    }

    public LogException(@NonNull String log, Throwable cause) {
        super(cause);
        this.log = log;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public LogException(@NonNull String log, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.log = log;
    }
}
