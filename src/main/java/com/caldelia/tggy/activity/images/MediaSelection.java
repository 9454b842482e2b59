package com.caldelia.tggy.activity.images;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what the user last picked in the media picker (MultiMediaActivity), which returns only a
 * flag in its result Intent.
 */
public final class MediaSelection {

    private static final MediaSelection instance = new MediaSelection();

    private List<MediaItem> items = new ArrayList<>();

    private MediaSelection() {
    }

    public static MediaSelection getInstance() {
        return instance;
    }

    public synchronized void setItems(List<MediaItem> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }
}
