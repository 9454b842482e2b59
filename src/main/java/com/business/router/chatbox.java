package com.business.router;

/**
 * A ChatRequest under the name some callers use.
 */
public class chatbox extends ChatRequest {

    public chatbox(String path) {
        super(path);
    }
}
