package com.business.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

/** A multi-type list of {@link DataEntity} items; subclasses register a layout per item type. */
public abstract class SimpleTypeAdapter extends BaseMultiItemQuickAdapter<DataEntity, SimpleViewHolder> {

    public SimpleTypeAdapter() {
        super(null);
    }

    public SimpleTypeAdapter(List<DataEntity> data) {
        super(data);
    }
}
