package com.caldelia.tggy.activity.images.picture;

/**
 * Tells videos from pictures by their MIME type ("video/mp4" …).
 */
public final class MimeTypeUtils {

    private MimeTypeUtils() {
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }
}
