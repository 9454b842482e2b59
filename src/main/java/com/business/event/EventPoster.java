package com.business.event;

import com.business.network.NetworkClient;
import com.business.network.ResponseCallback;

/**
 * post(event) puts an event on the bus. post(request, callback) with a callback sends the object
 * as a network request whose reply goes to the callback; without one it is a bus event.
 */
public class EventPoster extends EventDispatcher {

    public static <T> void post(Object event, ResponseCallback<T> callback) {
        if (callback != null) {
            NetworkClient.request(event, callback);
        } else {
            post(event);
        }
    }
}
