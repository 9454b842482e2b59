package com.business.router;

/**
 * Router under the name some callers use.
 */
public class BusinessProtocol extends Router {

    public static boolean startUp(ChatRequest request) {
        return navigate(request);
    }
}
