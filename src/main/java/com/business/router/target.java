package com.business.router;

/**
 * Router under the name some callers use.
 */
public class target extends Router {

    public static boolean post(ChatRequest request) {
        return navigate(request);
    }
}
