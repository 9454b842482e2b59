package com.caldelia.tggy.activity.ui.myaudios;

/**
 * The voice-introduction player of the profile pages under the name they import: the one shared
 * player of {@link com.business.media.AudioPlayer}.
 */
public final class AudioPlayer extends com.business.media.AudioPlayer {

    private AudioPlayer() {
    }
}
