package com.business.router;

/**
 * A ChatRequest under the name some callers use.
 */
public class ChatTarget extends ChatRequest {

    public ChatTarget(String path) {
        super(path);
    }
}
