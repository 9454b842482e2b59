package com.business.image;

/** {@link ImageCallback.Callback} under the other name callers use (the nested type is inherited). */
public final class LoadCallbacks extends ImageCallback {
}
