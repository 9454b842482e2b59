package com.business.router;

/**
 * Router under the name some callers use.
 */
public class SocketManager extends Router {

    public static boolean sendRequest(ChatRequest request) {
        return navigate(request);
    }
}
