package com.business.router;

/**
 * Router under the name some callers use.
 */
public class Navigator extends Router {

    public static boolean openChat(ChatRequest request) {
        return navigate(request);
    }
}
