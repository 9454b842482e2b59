package com.business.network;

import java.util.HashMap;

/**
 * Per-request gate read by RequestTask through NetworkConfig.getMonitor().
 */
public interface RequestMonitor {

    /**
     * Sees every request before it is sent and may add params. 0 sends it, 1 drops it with no
     * callback, 2 hands it to {@link #handle}.
     */
    int check(String url, HashMap<String, Object> params, HashMap<String, String> headers);

    /**
     * Takes over a request that check answered with 2.
     */
    void handle(Object request, ResponseCallback callback);

    /**
     * Sent next to the params in plain mode.
     */
    String getUnmarkedCode();

    /**
     * Told of every failed request (CallbackDispatcher).
     */
    void onError(RequestError error);
}
