/*
 * Renders VIP benefit icons from a list of IconData, loading each image into a circular view. The
 * showText flag is fixed at construction and applies the same visibility to the title and content
 * of every row. An OnIconActionListener can be stored through its setter.
 */
package com.caldelia.tggy.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

import java.util.List;

/**
 * Each row shows one IconData: a circular image from img_url, plus its title and content text when showText is set.
 */
public class VipOutIconAdapter extends BaseRecycleAdapter<GetGoodsListVipResponse.IconData> {


    public VipOutIconAdapter(List<GetGoodsListVipResponse.IconData> data, boolean showText) {
        super(data);
        this.showText = showText;
    }

    /**
     * Title and content are always written, and only their visibility changes, so hidden rows
     * still hold current text.
     */
    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        GetGoodsListVipResponse.IconData data = getItem(position);
        ImageLoader.loadCircleImage((ImageView) holder.getView(R.id.iconView), data.img_url, false);
        holder.setChildText(R.id.tv_title, data.title);
        holder.setChildText(R.id.text, data.content);
        // One visibility value covers both text views, so title and content are always shown or
        // hidden together.
        int textVisibility = showText ? View.VISIBLE : View.GONE;
        holder.getView(R.id.tv_title).setVisibility(textVisibility);
        holder.getView(R.id.text).setVisibility(textVisibility);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_vip_icon;
    }

    public interface OnIconActionListener {
        void onAction();
    }

    private OnIconActionListener listener;

    public void setOnIconActionListener(OnIconActionListener listener) {
        this.listener = listener;
    }

    /**
     * Final, so changing text visibility requires a new adapter instance.
     */
    private final boolean showText;

}
