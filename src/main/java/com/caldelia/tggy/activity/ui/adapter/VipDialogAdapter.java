/*
 * Shows VIP price options inside a dialog with one selected row at a time. Each row is a
 * NewVipDialogItemView bound with whether its position equals selectedIndex. A tap updates
 * selectedIndex, rebinds every row, then passes the chosen price to the listener if one was set.
 */
package com.caldelia.tggy.activity.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.pay.vip.NewVipDialogItemView;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

import java.util.List;

public class VipDialogAdapter extends BaseRecycleAdapter<GetGoodsListVipResponse.Data.PriceList> {

    /**
     * The starting selectedIndex decides the first highlight; an index outside 0 to size-1 leaves
     * every row unselected.
     */
    public VipDialogAdapter(List<GetGoodsListVipResponse.Data.PriceList> data, int selectedIndex) {
        super(data);
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        NewVipDialogItemView itemView = (NewVipDialogItemView) holder.itemView;
        itemView.setData(getItem(position), selectedIndex == position);
        itemView.setOnClickListener((view) -> selectItem(position, view));
    }

    /**
     * Storing the index before notifyDataSetChanged matters because the rebind reads selectedIndex
     * to decide each row's selected state.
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
     * Null until setOnPriceSelectListener runs; selectItem checks it before calling.
     */
    private OnPriceSelectListener listener;

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_vip_view_dialog;
    }

    public interface OnPriceSelectListener {
        void onPriceSelected(GetGoodsListVipResponse.Data.PriceList item);
    }

    public void setOnPriceSelectListener(OnPriceSelectListener listener) {
        this.listener = listener;
    }

}
