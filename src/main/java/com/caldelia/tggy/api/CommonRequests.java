package com.caldelia.tggy.api;

import com.caldelia.tggy.net.request.EmptyRequest;

/**
 * Requests of the common module that screens build without the client instance.
 */
public final class CommonRequests {

    private CommonRequests() {
    }

    public static EmptyRequest getDatetime() {
        return ApiClient.api.getDatetime();
    }
}
