package com.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * A multi-type list of {@link DataEntity} items; subclasses register a layout per item type. Like
 * {@link SimpleAdapter} it can load more pages (BasePagingRequestFragment asks for the module).
 */
public abstract class SimpleTypeAdapter extends BaseMultiItemQuickAdapter<DataEntity, SimpleViewHolder> implements LoadMoreModule {

    public SimpleTypeAdapter() {
        super(null);
    }

    public SimpleTypeAdapter(List<DataEntity> data) {
        super(data);
    }

    /** The context of the list showing this adapter; set when the list takes the adapter. */
    protected Context mContext;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    /** The empty view, inflated against the list that shows it. */
    public void setEmptyView(@LayoutRes int layoutResId, @NonNull ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }
}
