/*
 * Shows each times package as a row and keeps track of one selected row. Selection starts at the
 * server's default index. A tap updates the index, tells the listener and rebinds all rows so that
 * only the selected row shows as selected. getSelectedItem returns the package at the current
 * index.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import com.business.util.DensityUtil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;

import java.text.DecimalFormat;
import java.util.List;

public class FemaleTimesAdapter extends BaseRecycleAdapter<GoodsListTimesResponse.ItemData> {

    private final OnGoodsSelectedListener itemClickListener;
    /**
     * Position of the selected row in the list given to the constructor.
     */
    private int selectedIndex;

    public FemaleTimesAdapter(@NonNull List<GoodsListTimesResponse.ItemData> list, int default_index
            , OnGoodsSelectedListener itemClickListener) {
        super(list);
        this.itemClickListener = itemClickListener;
        selectedIndex = default_index;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_female_good;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        GoodsListTimesResponse.ItemData goods = getItem(position);
        holder.setChildText(R.id.title, goods.price + "元/" + goods.time + "次");
        // Per-use price, for example price 30 with time 4 gives 7.5, shown as 7.50 because the
        // pattern always keeps two decimals.
        float next = goods.price * 1.0f / goods.time;
        DecimalFormat df = new DecimalFormat("0.00");
        holder.setChildText(R.id.subTitle, df.format(next) + "元/次");
        holder.setChildText(R.id.desc, goods.statement);

        // Checked on every bind, which is why onItemClick refreshes all rows after changing the
        // index.
        holder.getView(R.id.rl_content).setSelected(selectedIndex == position);

        holder.getView( R.id.bq ).setVisibility(  TextUtils.isEmpty( goods.specialty ) ? View.GONE : View.VISIBLE );
        holder.setChildText( R.id.biaozhu ,goods.specialty );


        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)layoutParams;
            // Rows that have badge text are taller, 90 instead of 80 before conversion by
            // DensityUtil.toPx.
            int height = TextUtils.isEmpty( goods.specialty ) ? 80 : 90;
            marginLayoutParams.height = DensityUtil.toPx( height );
        }

        // Captures the position at bind time; the full refresh after each click rebinds every row,
        // so the captured positions stay current.
        holder.itemView.setOnClickListener(view -> onItemClick(position, view));
    }

    private void onItemClick(int position, View view) {
        selectedIndex = position;
        if (itemClickListener != null) {
            itemClickListener.onGoodsSelected(getItem(position));
        }
        notifyDataSetChanged();
    }

    public GoodsListTimesResponse.ItemData getSelectedItem() {
        return getItem(selectedIndex);
    }

    interface OnGoodsSelectedListener {
        void onGoodsSelected(GoodsListTimesResponse.ItemData goods);
    }
}
