/*
 * RecyclerView adapter for icon-and-title rows. Every item uses the me_icon_item layout, and
 * bindItem sets the title text and the icon resource. A tap on a row passes that row's Data to the
 * listener given at construction.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.business.NoProguard;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;

import java.util.List;

public class MineMeAdapter extends BaseRecycleAdapter<MineMeAdapter.Data> {

    private final boolean hasSeparator;
    /**
     * Receives each row tap. It is fixed at construction.
     */
    private final OnItemClickListener2 listener;

    public MineMeAdapter(@NonNull List<Data> data, boolean hasSeparator, OnItemClickListener2 listener) {
        super(data);
        this.listener = listener;
        this.hasSeparator = hasSeparator;
    }


    /**
     * The same layout serves every view type.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.me_icon_item;
    }

    /**
     * Only the item is forwarded; the clicked view is ignored.
     */
    private void dispatchClick(Data data, View view) {
        listener.onItemClick(data);
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder commonViewHolder, int position) {
        Data data = getItem(position);
            commonViewHolder.setChildText(R.id.title, data.title);
            ImageView icon = commonViewHolder.getView(R.id.icon);
            icon.setImageResource(data.icon);
        // The listener captures this position's item, and each rebind replaces it, so a recycled
        // row reports the item it currently shows.
        commonViewHolder.itemView.setOnClickListener(view -> dispatchClick(data, view));
    }

    public static class Data implements NoProguard {
        /**
         * A drawable resource id, passed straight to setImageResource.
         */
        public final int icon;
        public final String title;
        public final boolean first;
        public String jiaobiaoStr;
        public int resJiaobiaoIcon;

        /**
         * Leaves jiaobiaoStr null and resJiaobiaoIcon at 0.
         */
        public Data(int icon, String title, boolean first) {
            this.icon = icon;
            this.title = title;
            this.first = first;
        }
        /**
         * Also sets jiaobiaoStr. resJiaobiaoIcon stays 0 with either constructor.
         */
        public Data(int icon, String title, boolean first,String jiaobiaoStr) {
            this.icon = icon;
            this.title = title;
            this.first = first;
            this.jiaobiaoStr = jiaobiaoStr;
        }
    }

    /**
     * Called with the item of the row that was tapped.
     */
    public interface OnItemClickListener2 {
        void onItemClick(Data data);
    }
}
