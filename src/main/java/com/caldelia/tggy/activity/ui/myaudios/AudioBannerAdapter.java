/*
 * Shows a list of strings as pages of a banner carousel, one string per page. Each page inflates
 * audio_banner_item, is made to fill the banner, and shows its string in the tv_content text view.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AudioBannerAdapter extends BannerAdapter<String, AudioBannerAdapter.BannerViewHolder> {

    public AudioBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // With a null root the item layout's own root size is dropped, so the full-size layout
        // params set just below are what make each page fill the banner.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_banner_item,null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {

        // The holder caches no child views, so every bind looks up tv_content again.
        TextView tv = holder.itemView.findViewById(R.id.tv_content);
        tv.setText(data);

    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
