/*
 * Extends Image with a mimeType field and two copy methods. Each copy builds a new MediaItem with
 * the same id, mimeType, burn, selected, name and ossUrl. One keeps the current path and the other
 * takes a replacement path.
 */
package com.caldelia.tggy.activity.images;

public class MediaItem extends Image {
    /**
     * MIME type string; MultiMediaAdapter passes it to MimeTypeUtils.isVideo to tell videos from
     * images.
     */
    public String mimeType;

    @Override
    public MediaItem copy(String path) {
        MediaItem mediaItem = new MediaItem();
        mediaItem.id = id;
        mediaItem.mimeType = mimeType;
        mediaItem.path = path;
        mediaItem.burn = burn;
        mediaItem.selected = selected;
        mediaItem.name = name;
        mediaItem.ossUrl = ossUrl;
        return mediaItem;
    }

    @Override
    public MediaItem copy() {
        MediaItem mediaItem = new MediaItem();
        mediaItem.id = id;
        mediaItem.path = path;
        mediaItem.burn = burn;
        mediaItem.selected = selected;
        mediaItem.name = name;
        mediaItem.mimeType = mimeType;
        mediaItem.ossUrl = ossUrl;
        return mediaItem;
    }
}
