package com.business.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The view holder of {@link SimpleAdapter} and {@link SimpleTypeAdapter}. */
public class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(@NonNull View view) {
        super(view);
    }
}
