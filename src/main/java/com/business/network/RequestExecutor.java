package com.business.network;

/**
 * Sends an annotated request object (public @RequestUrl/@RequestParam/@RequestHeader fields) and
 * delivers the parsed reply to the callback on the main thread. The verbs are the names callers
 * use for the same call.
 */
public class RequestExecutor {

    public static <T> void execute(Object request, ResponseCallback<T> callback) {
        NetworkClient.request(request, callback);
    }

    public static <T> void send(Object request, ResponseCallback<T> callback) {
        execute(request, callback);
    }

    public static <T> void post(Object request, ResponseCallback<T> callback) {
        execute(request, callback);
    }

    public static <T> void enqueue(Object request, ResponseCallback<T> callback) {
        execute(request, callback);
    }

    public static <T> void request(Object request, ResponseCallback<T> callback) {
        execute(request, callback);
    }

    public static <T> void subscribe(Object request, ResponseCallback<T> callback) {
        execute(request, callback);
    }
}
