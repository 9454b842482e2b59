package com.business.media;

/** {@link AudioPlayListener} under the other name callers use. */
public interface PlayListener extends AudioPlayListener {
}
