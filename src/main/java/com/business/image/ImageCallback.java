package com.business.image;

/** Holder of the bitmap-load callback. */
public class ImageCallback {

    public interface Callback<T> {

        void onSuccess(T result);

        void onFailure();
    }
}
