package com.business.router;

/**
 * Router under the name some callers use.
 */
public class ChatLauncher extends Router {

    public static boolean launch(ChatRequest request) {
        return navigate(request);
    }
}
