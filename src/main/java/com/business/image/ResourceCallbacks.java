package com.business.image;

/** Holder of a Glide-target-like callback: the resource is ready, or the load was cleared. */
public final class ResourceCallbacks {

    public interface Callback<T> {

        void onResourceReady(T resource);

        void onLoadCleared();
    }
}
