package com.business.media;

import android.net.Uri;

/** Playback callbacks of {@link AudioPlayer}. */
public interface AudioPlayListener {

    void onStart(Uri uri);

    /** The clip played to its end. */
    void onComplete(Uri uri);

    /** The clip was stopped, replaced by another one or failed. */
    void onStop(Uri uri);
}
