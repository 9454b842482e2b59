package com.business.util;

/** A one-method result callback. */
public interface Callback<T> {

    void onResult(T result);
}
