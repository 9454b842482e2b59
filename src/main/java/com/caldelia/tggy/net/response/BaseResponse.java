/*
 * Root of every response: it holds the code, msg and status fields, and its isValid returns true
 * so subclasses can chain their own checks on it.
 */
package com.caldelia.tggy.net.response;

import androidx.annotation.CallSuper;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public int code;
    public String msg;
    public int status;

    /**
     * Overrides must call this, which keeps every layer's check in the chain.
     */
    @CallSuper
    public boolean isValid() {
        return true;
    }
}
