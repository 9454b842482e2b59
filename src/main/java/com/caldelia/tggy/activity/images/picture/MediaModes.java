package com.caldelia.tggy.activity.images.picture;

/**
 * What the picker offers: pictures and videos, pictures only or videos only.
 */
public final class MediaModes {

    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    private MediaModes() {
    }

    /** The picker shows pictures unless a screen asks for more. */
    public static int defaultMode() {
        return IMAGE;
    }
}
