/*
 * Binds each home-page recommendation record into a card with a new-user tag, avatar, online time,
 * confirmed badge, nickname, age, work label and distance/city text. The nickname's maximum width
 * depends on which badges can appear beside it. The first card is given a shorter aspect ratio
 * than the rest. A tap hands the row's record to the OnItemClickListener2 supplied at
 * construction.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.util.DensityUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.CommonViewHolder;
import com.business.aop.annotation.SingleClick;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

import net.soulwolf.widget.ratiolayout.RatioDatumMode;
import net.soulwolf.widget.ratiolayout.widget.RatioFrameLayout;

public class HomeRecommendTwoAdapter extends HomeBaseAdapter<GetHomepageResponse.RootData.Data> {
    public HomeRecommendTwoAdapter(List<GetHomepageResponse.RootData.Data> data, OnItemClickListener2 listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        final GetHomepageResponse.RootData.Data data = getItem(position);
        final boolean isFemale = Gender.isFemale(data.sex);

        // The new-user tag needs both a female sex value and a set new_user flag; a male record
        // with new_user set still hides it.
        if (isFemale && (Gender.isFlagSet(data.new_user))) {//新人标签
            holder.getView(R.id.tv_new_user).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_new_user).setVisibility(View.GONE);
        }

        // isNicknameHidden returns false here, so the else branch runs and the real nickname is
        // shown. An overriding subclass that returns true gets "*****" as the nickname and the
        // plain loadImage call.
        if (isNicknameHidden()) {
            ImageLoader.loadImage((ImageView) holder.getView(R.id.image), data.icon, getDisplayOptions());
        } else {
            ImageLoader.loadImageWithOptions((ImageView) holder.getView(R.id.image), data.icon, false, getDisplayOptions());
        }
        ((TextView) holder.getView(R.id.online_text)).setText(data.last_log_time);
        holder.getView(R.id.rnrz).setVisibility(Gender.isFlagSet(data.is_confirmed) ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.nickname)).setText(isNicknameHidden() ? "*****" : data.nickname);
        ((TextView) holder.getView(R.id.age)).setText(data.age);
        ((TextView) holder.getView(R.id.tag1)).setText(isFemale ? ProfileOptions.getInstance().getFemaleWork(Integer.valueOf(data.work), "未知") : ProfileOptions.getInstance().getMaleWork(Integer.valueOf(data.work), "未知"));
        ((TextView) holder.getView(R.id.tag3)).setText(data.distance_str + "/" + data.city_name);
        // Nickname width is 80dp for a female with both flags set, 150dp when neither flag is set,
        // and 100dp for any other mix. For example, a male with only is_confirmed set gets 100dp,
        // as does a male with only new_user set, even though his new-user tag is hidden.
        if(isFemale&&(Gender.isFlagSet(data.new_user))&&(Gender.isFlagSet(data.is_confirmed))){
            ((TextView) holder.getView(R.id.nickname)).setMaxWidth(DensityUtil.dpToPx(80));
        }else if((!Gender.isFlagSet(data.new_user))&&(!Gender.isFlagSet(data.is_confirmed))){
            ((TextView) holder.getView(R.id.nickname)).setMaxWidth(DensityUtil.dpToPx(150));
        }else {
            ((TextView) holder.getView(R.id.nickname)).setMaxWidth(DensityUtil.dpToPx(100));
        }


        // A fresh listener is created on every bind and captures this row's record, so a recycled
        // view always reports the record it currently shows.
        holder.itemView.setOnClickListener(new ItemClickListener(data));
        // The cast requires the item layout's root view to be a RatioFrameLayout.
        RatioFrameLayout ratioFrameLayout = (RatioFrameLayout) holder.itemView;
        // Position 0 uses 180:216, a shorter card than the 180:240 used at every other position.
        if (position == 0) {
            ratioFrameLayout.setRatio(RatioDatumMode.DATUM_AUTO, 180, 216);
        } else {
            ratioFrameLayout.setRatio(RatioDatumMode.DATUM_AUTO, 180, 240);
        }
    }

    public boolean isNicknameHidden() {
        return false;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_two_recommend;
    }

    /**
     * Supplied at construction and may be null, in which case taps are ignored.
     */
    final OnItemClickListener2 listener;

    public interface OnItemClickListener2 {
        void onItemClick(GetHomepageResponse.RootData.Data data);
    }

    /**
     * Holds the record bound at click-listener creation and forwards it to the adapter's listener.
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        @SingleClick
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(data);
            }
        }

        private final GetHomepageResponse.RootData.Data data;

        private ItemClickListener(GetHomepageResponse.RootData.Data data) {
            this.data = data;
        }
    }

}
