package com.business.router;

/**
 * A ChatRequest under the name some callers use.
 */
public class TimeOutRequest extends ChatRequest {

    public TimeOutRequest(String path) {
        super(path);
    }
}
