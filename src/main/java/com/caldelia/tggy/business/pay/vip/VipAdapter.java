/*
 * Adapter for VIP price entries that shows one row layout, chosen once in the constructor, and
 * marks one row as selected. onBindViewHolder records whether the row being bound is at
 * selectedPosition before handing off to SimpleAdapter. convertSingle passes that flag to the row
 * view and to the item view itself.
 */
package com.caldelia.tggy.business.pay.vip;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

import org.jetbrains.annotations.NotNull;

public class VipAdapter extends SimpleAdapter<GetGoodsListVipResponse.Data.PriceList> {
    /**
     * Defaults to 0, so the first row is selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private final boolean useNewLayout;

    public VipAdapter(boolean useNewLayout) {
        this.useNewLayout = useNewLayout;
        registerSingleItemType(useNewLayout ? R.layout.new_vip_item : R.layout.vip_item);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, GetGoodsListVipResponse.Data.PriceList priceList) {
        // The cast requires holder.itemView to be a NewVipItemView for the new layout and a
        // VipItemView otherwise; a mismatch throws ClassCastException.
        if (useNewLayout) {
            ((NewVipItemView) holder.itemView).setData(priceList, selected);
        } else {
            ((VipItemView) holder.itemView).setData(priceList);
        }
        holder.itemView.setSelected(selected);
    }

    /**
     * Only stores the index. Rows already bound keep their look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private boolean selected;

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // Set before calling super, so that convertSingle reads this position's flag whenever it
        // runs during this bind.
        selected = position == selectedPosition;
        super.onBindViewHolder(holder, position);
    }
}
