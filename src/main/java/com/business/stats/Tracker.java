package com.business.stats;

import com.business.router.ChatRequest;

/**
 * Click on a user in a list: reports the user id and the list's channel type, then opens the
 * request's page (posted for the router).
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
        com.business.event.EventDispatcher.post(request);
    }
}
