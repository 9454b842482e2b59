/*
 * Immutable description of one viewable item: its position, kind, URL, price, owner id and display
 * flags. It is passed to the viewer fragments as a Serializable argument.
 */
package com.caldelia.tggy.business.urlviewer;

import androidx.annotation.Nullable;

import java.io.Serializable;

public final class UrlData implements Serializable {

    /**
     * One of the UrlType values: 1 for image, 2 for video, 3 for text.
     */
    @UrlType
    public final int type;
    public final String url;
    public final boolean self;
    public final boolean isBurnt;
    /**
     * May be null; UrlBurnFragment sends an empty string in that case.
     */
    public final String uid;
    public final int price;
    public final boolean showWatermark;

    /**
     * Sent back in UrlBurnedEvent to identify which item was burnt.
     */
    public final int index;

    /**
     * Shorter form that sets showWatermark to true.
     */
    public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt) {
        this(index, type, url, price, uid, self, isBurnt, true);
    }

    public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt, boolean showWatermark) {
        this.index = index;
        this.type = type;
        this.url = url;
        this.price = price;
        this.uid = uid;
        this.self = self;
        this.isBurnt = isBurnt;
        this.showWatermark = showWatermark;
    }

    public @interface UrlType {
        int TYPE_IMAGE = 1;
        int TYPE_VIDEO = 2;
        int TYPE_TEXT = 3;
    }

}
