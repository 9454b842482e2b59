package com.business.router;

/**
 * A ChatRequest under the name some callers use.
 */
public class UserDetailParams extends ChatRequest {

    public UserDetailParams(String path) {
        super(path);
    }
}
