package com.business.router;

/**
 * Router under the name some callers use.
 */
public class RequestSender extends Router {

    public static boolean send(ChatRequest request) {
        return navigate(request);
    }
}
