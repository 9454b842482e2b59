/*
 * Checked I/O exception that carries a numeric response code, a message and extra data text.
 */
package com.caldelia.tggy.net.exception;

import androidx.annotation.NonNull;

import java.io.IOException;

public class ResponseCodeException extends IOException {
    public final int code;
    public final String msg;
    public final String data;
    /**
     * Neither constructor sets status, so it stays 0 until a caller assigns it.
     */
    public int status;

    public ResponseCodeException(int code, @NonNull String msg) {
        super("msg:" + msg + "  code:" + code);
        this.code = code;
        this.msg = msg;
        // The two-argument form stores an empty string, so data is not null here.
        this.data="";
    }

    public ResponseCodeException(int code, @NonNull String msg,String data) {
        super("msg:" + msg + "  code:" + code);
        this.code = code;
        this.msg = msg;
        this.data=data;
    }
}
