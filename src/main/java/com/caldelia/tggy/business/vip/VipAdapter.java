/*
 * Adapter over VIP price items that uses one of two row layouts, chosen by newStyle. It highlights
 * the row at selectedPosition. onBindViewHolder sets the selected flag for each row before the
 * superclass binding reaches convertSingle.
 */
package com.caldelia.tggy.business.vip;

import com.caldelia.tggy.R;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.net.model.common.GetGoodsListVipResponse;

import org.jetbrains.annotations.NotNull;

public class VipAdapter extends SimpleAdapter<GetGoodsListVipResponse.Data.PriceList> {

    private final boolean newStyle;

    /**
     * Defaults to 0, so the first row shows as selected until set. The setter only stores the
     * index, and rows already bound change only when rebound.
     */
    private int selectedPosition;

    private boolean selected;


    public VipAdapter(boolean newStyle) {
        this.newStyle = newStyle;
        setSingleLayout(newStyle ? R.layout.new_vip_item : R.layout.vip_item);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }


    /**
     * The casts assume the chosen layout's root is a NewVipItemView or a VipItemView. Any other
     * root throws ClassCastException.
     */
    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, GetGoodsListVipResponse.Data.PriceList data) {
        if (newStyle) {
            ((NewVipItemView) holder.itemView).bind(data, selected);
        } else {
            ((VipItemView) holder.itemView).setData(data);
        }
        // Sets the view's selected state in both styles, so state-dependent drawables can react.
        holder.itemView.setSelected(selected);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // convertSingle reads this flag, so it is set for this position before super binds the row.
        selected = position == selectedPosition;
        super.onBindViewHolder(holder, position);
    }
}
