package com.business.adapter;

/** The view type of a list with one kind of item. */
public enum SingleType {
    SINGLE
}
