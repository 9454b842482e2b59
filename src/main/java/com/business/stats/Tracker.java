package com.business.stats;

import com.business.router.ChatRequest;

/**
 * Click report of a user in a list: the user id and the list's channel type.
 */
public final class Tracker {

    private Tracker() {
    }

    public static void report(ChatRequest request) {
        if (request == null) {
            return;
        }
        StatsAgent.getInstance().onEvent("user_click", EventParams.create()
                .put("uid", request.target)
                .put("type", request.type));
    }
}
