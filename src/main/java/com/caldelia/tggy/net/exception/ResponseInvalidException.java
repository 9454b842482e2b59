/*
 * Unchecked exception tied to the BaseResponse that caused it. Each constructor passes its message
 * or cause to the matching RuntimeException constructor and keeps the response for handlers to
 * inspect.
 */
package com.caldelia.tggy.net.exception;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.caldelia.tggy.net.model.BaseResponse;

public class ResponseInvalidException extends RuntimeException {

    public final BaseResponse response;

    public ResponseInvalidException(@NonNull BaseResponse response) {
        // The message joins the response's msg field with its toString text; for example, msg
        // "bad" gives "bad  response:" followed by that text.
        super(response.msg + "  response:" + response.toString());
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response, String s) {
        super(s);
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response, String s, Throwable throwable) {
        super(s, throwable);
        this.response = response;
    }

    public ResponseInvalidException(@NonNull BaseResponse response, Throwable throwable) {
        super(throwable);
        this.response = response;
    }

    /**
     * This RuntimeException constructor form needs API level 24 (N), so it must not run on older
     * devices.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ResponseInvalidException(@NonNull BaseResponse response, String s, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(s, throwable, enableSuppression, writableStackTrace);
        this.response = response;
    }
}
