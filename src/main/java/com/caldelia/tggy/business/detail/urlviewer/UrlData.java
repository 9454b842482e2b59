/*
 * Serializable description of one item passed to the URL viewers; every field is fixed at
 * construction. The seven-argument constructor sets showWatermark to true.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import androidx.annotation.Nullable;

import java.io.Serializable;

public final class UrlData implements Serializable {
    @Type
    public final int type;
    public final String url;
    public final int price;
    public final boolean self;
    public final boolean isBurnt;
    public final String uid;
    public final int index;
    public final boolean showWatermark;

    /**
     * Delegates with showWatermark set to true.
     */
    public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt) {
        this(index, type, url, price, uid, self, isBurnt, true);
    }

    public UrlData(int index, int type, String url, int price, @Nullable String uid, boolean self, boolean isBurnt,
                   boolean showWatermark) {
        this.index = index;
        this.type = type;
        this.url = url;
        this.price = price;
        this.uid = uid;
        this.self = self;
        this.isBurnt = isBurnt;
        this.showWatermark = showWatermark;
    }

    /**
     * Allowed values of the type field; MyVideosFemaleFragment passes VIDEO.
     */
    public @interface Type {
        int IMAGE = 1;
        int BURN = 2;
        int VIDEO = 3;
    }
}
