/*
 * Unchecked exception type whose five constructors pass their message, cause and flags straight to
 * RuntimeException, so callers need not declare it.
 */
package com.caldelia.tggy.business.upload.videocompressor;

import android.os.Build;

import androidx.annotation.RequiresApi;

public final class CompressVideoException extends RuntimeException {
    public CompressVideoException() {
        super();
    }

    public CompressVideoException(String message) {
        super(message);
    }

    public CompressVideoException(String message, Throwable cause) {
        super(message, cause);
    }

    public CompressVideoException(Throwable cause) {
        super(cause);
    }

    /**
     * The annotation limits this four-argument form to API level N and above, so code for older
     * devices must use the other constructors.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public CompressVideoException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
