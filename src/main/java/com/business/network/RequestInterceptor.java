package com.business.network;

import java.util.HashMap;

/**
 * The app's hook into the request engine (set with NetworkClient.Builder.setInterceptor). It is
 * the engine's RequestMonitor under the app's method names.
 */
public interface RequestInterceptor extends RequestMonitor {

    /**
     * 0 sends the request, 1 drops it with no callback, 2 hands it to addRequestCache.
     */
    int checkRequest(String url, HashMap<String, Object> params, HashMap<String, String> headers);

    String getName();

    void addRequestCache(Object params, ResponseCallback callback);

    @Override
    default int check(String url, HashMap<String, Object> params, HashMap<String, String> headers) {
        return checkRequest(url, params, headers);
    }

    @Override
    default void handle(Object request, ResponseCallback callback) {
        addRequestCache(request, callback);
    }

    @Override
    default String getUnmarkedCode() {
        return getName();
    }
}
