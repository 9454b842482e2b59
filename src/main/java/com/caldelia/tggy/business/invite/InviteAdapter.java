/*
 * Binds broadcasts to rows built in code. Each row is a full-width InviteItemView that gets its
 * InviteData in convert, and the load-more module serves the paged list's footer.
 */
package com.caldelia.tggy.business.invite;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.caldelia.tggy.net.model.broadcast.InviteData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The broadcast list of InviteFragment and OthersInviteFragment: one InviteItemView per
 * broadcast, with the list's load-more footer.
 */
public final class InviteAdapter extends BaseQuickAdapter<InviteData, BaseViewHolder> implements LoadMoreModule {

    public InviteAdapter() {
        // The layout id is 0 because onCreateDefViewHolder builds the row view itself instead of
        // inflating a layout.
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        InviteItemView itemView = new InviteItemView(parent.getContext());
        // Full width with wrapped height, because a view built in code has no layout params from a
        // parent until they are set here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, InviteData item) {
        ((InviteItemView) holder.itemView).setData(item);
    }
}
