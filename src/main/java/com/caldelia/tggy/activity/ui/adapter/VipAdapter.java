/*
 * Shows VIP price options as a single-choice list. Each row is a NewVipItemView told whether its
 * position equals selectedIndex. A tap stores the new index, redraws every row so the old choice
 * clears, then reports the chosen price to an optional listener.
 */
package com.caldelia.tggy.activity.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.pay.vip.NewVipItemView;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

import java.util.List;

public class VipAdapter extends BaseRecycleAdapter<GetGoodsListVipResponse.Data.PriceList> {

    /**
     * selectedIndex is the initially highlighted row; a value such as -1 matches no position, so
     * nothing starts selected.
     */
    public VipAdapter(List<GetGoodsListVipResponse.Data.PriceList> data, int selectedIndex) {
        super(data);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        NewVipItemView newVipItemView = (NewVipItemView) holder.itemView;
        newVipItemView.setData(getItem(position), selectedIndex == position);
        newVipItemView.setOnClickListener((view) -> selectItem(position, view));
    }

    /**
     * notifyDataSetChanged rebinds all rows, which is what moves the highlight off the old item.
     * The listener then receives getItem(index), not the view.
     */
    private void selectItem(int index, View view) {
        selectedIndex = index;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onPriceSelected(getItem(index));
        }
    }

    private int selectedIndex;

    /**
     * Optional and null until setOnPriceSelectListener is called; selection still updates without
     * it.
     */
    private OnPriceSelectListener listener;

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_vip_view;
    }

    public interface OnPriceSelectListener {
        void onPriceSelected(GetGoodsListVipResponse.Data.PriceList item);
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        this.listener = listener;
    }

}
