/*
 * Wraps a BaseQuickAdapter row and lets binding code hook clicks on child views by id.
 * addOnClickListener sends a tap to the adapter's item-child-click listener with a position that
 * leaves out header rows. setOnClickListener attaches the caller's own handler directly.
 */
package com.caldelia.tggy.core.adapter;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The view holder of {@link SimpleAdapter}, with the child-click calls that adapters make while
 * binding a row.
 */
public class SimpleViewHolder extends BaseViewHolder {

    public SimpleViewHolder(@NonNull View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    /** A tap on this child goes to the adapter's item-child-click listener. */
    public SimpleViewHolder addOnClickListener(@IdRes int viewId) {
        // The adapter and position are read when the tap happens, not at bind time, so a recycled
        // row reports the position it holds now.
        getView(viewId).setOnClickListener(view -> {
            RecyclerView.Adapter<?> bound = getBindingAdapter();
            int position = getBindingAdapterPosition();
            // The tap is dropped when the row is not bound to a BaseQuickAdapter or has no adapter
            // position, e.g. after its item was removed.
            if (!(bound instanceof BaseQuickAdapter) || position == RecyclerView.NO_POSITION) {
                return;
            }
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) bound;
            OnItemChildClickListener listener = adapter.getOnItemChildClickListener();
            if (listener != null) {
                // Header rows are subtracted: with one header, the row at adapter position 3 is
                // reported as data position 2.
                listener.onItemChildClick(adapter, view, position - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }

    public SimpleViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
