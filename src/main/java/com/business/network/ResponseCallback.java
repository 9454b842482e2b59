package com.business.network;

import com.business.util.Logger;

import java.lang.reflect.Method;

/**
 * Typed result callback of the request engine. RequestTask parses the reply into getType() and
 * CallbackDispatcher delivers onSuccess or onFailure on the main thread.
 * <p>
 * Implementations name the response class under one of getResponseClass, getResponseType,
 * responseClass or target, and the failure under onFailure or onError; every name answers with
 * the one the implementation overrides.
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    default Class<T> getType() {
        return overriddenType(this);
    }

    default Class<T> getResponseClass() {
        return overriddenType(this);
    }

    default Class<T> getResponseType() {
        return overriddenType(this);
    }

    default Class<T> responseClass() {
        return overriddenType(this);
    }

    default Class<T> target() {
        return overriddenType(this);
    }

    default void onFailure(Throwable throwable, RequestError error) {
        onError(throwable, error);
    }

    default void onError(Throwable throwable, RequestError error) {
        Logger.d("ResponseCallback", "unhandled request error: " + error);
    }

    /**
     * Calls the first type getter the callback's class overrides; null when it overrides none.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<T> overriddenType(ResponseCallback<T> callback) {
        for (String name : new String[]{"getResponseClass", "getResponseType", "responseClass", "target"}) {
            try {
                Method method = callback.getClass().getMethod(name);
                if (method.getDeclaringClass() == ResponseCallback.class || method.isDefault()) {
                    continue;
                }
                method.setAccessible(true);
                return (Class<T>) method.invoke(callback);
            } catch (Throwable e) {
                Logger.d("ResponseCallback", name + ": " + e);
            }
        }
        return null;
    }
}
