/*
 * Base for responses: a msg field and an isValid check that overrides must extend by calling
 * super.
 */
package com.caldelia.tggy.net.model;

import androidx.annotation.CallSuper;

import com.caldelia.tggy.core.util.BaseModel;

public abstract class BaseResponse implements BaseModel {
    public String msg;

    @CallSuper
    public boolean isValid() {
        return true;
    }
}
