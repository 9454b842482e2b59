package com.caldelia.tggy.core.adapter;

/** The view type of a {@link SimpleAdapter} list with one kind of item. */
public enum SingleType {
    SINGLE
}
