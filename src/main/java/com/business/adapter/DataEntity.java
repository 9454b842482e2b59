/*
 * Immutable row entry that pairs an item type with an arbitrary payload, for multi-type lists that
 * read the type through MultiItemEntity.
 */
package com.business.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import kotlin.Unit;

public final class DataEntity implements MultiItemEntity, Serializable {
    private final Object mData;
    private final int mItemType;

    public DataEntity(int itemType) {
        // Rows with no payload store Kotlin's Unit, so mData is never null.
        this(itemType, Unit.INSTANCE);
    }

    public DataEntity(int itemType, @NonNull Object data) {
        mItemType = itemType;
        mData = data;
    }

    @Nullable
    public <Data> Data getData() {
        // Unchecked cast: the caller picks the type, and a wrong pick fails only where the result
        // is used.
        return (Data) mData;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
