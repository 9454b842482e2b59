package com.business.network;

/**
 * Entry of RootFragment.registerSubscriber/unregisterSubscriber: the key is a request object,
 * sent with the callback, or with none when the callback is null (the reply is then only
 * checked for errors).
 */
public final class ResponseDispatcher {

    private ResponseDispatcher() {
    }

    public static <T> void setCallback(Object key, ResponseCallback<T> callback) {
        NetworkClient.request(key, callback);
    }
}
