package com.business.router;

import android.app.Activity;

/**
 * Router under the name some callers use.
 */
public class ChatNavigator extends Router {

    public static boolean openChat(Activity activity, ChatRequest request, int requestCode) {
        return navigateForResult(activity, request, requestCode);
    }
}
