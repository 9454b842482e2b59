package com.business.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list item: the payload and its view type (an enum whose ordinal is the view type;
 * {@link SingleType#SINGLE} by default).
 */
public class SimpleItem<T> implements MultiItemEntity {

    public final T data;
    public final Enum<?> type;

    public SimpleItem(T data) {
        this(data, SingleType.SINGLE);
    }

    public SimpleItem(T data, Enum<?> type) {
        this.data = data;
        this.type = type == null ? SingleType.SINGLE : type;
    }

    public T getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return type.ordinal();
    }
}
