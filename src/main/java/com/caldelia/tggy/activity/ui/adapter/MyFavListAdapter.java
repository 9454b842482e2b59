/*
 * Binds each favourited user record into a list row with name, rounded 75dp cover, online time, a
 * badge, an age label with a sex icon, work and distance/city. The badge shows the confirmed mark
 * for females and the VIP icon for males, and it is hidden entirely when AccountManager reports
 * the profile as hidden. Row taps and the cancel button both report to one
 * OnFavListActionListener. The two-argument constructor defaults showFavorite to true.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.util.DensityUtil;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.business.adapter.CommonViewHolder;
import com.business.aop.annotation.SingleClick;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.IconUtil;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

public class MyFavListAdapter extends HomeBaseAdapter<GetHomepageResponse.RootData.Data> {


    public MyFavListAdapter(List<GetHomepageResponse.RootData.Data> data, OnFavListActionListener listener) {
        super(data);
        this.listener = listener;
        this.showFavorite = true;
    }

    /**
     * Same as the two-argument constructor, but lets the caller choose showFavorite.
     */
    public MyFavListAdapter(List<GetHomepageResponse.RootData.Data> data, boolean showFavorite, OnFavListActionListener listener) {
        super(data);
        this.listener = listener;
        this.showFavorite = showFavorite;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        final GetHomepageResponse.RootData.Data data = getItem(position);
        final boolean isFemale = Gender.isFemale(data.sex);

        holder.setChildText(R.id.tv_name, data.nickname);
        ImageLoader.loadRoundImage((ImageView) holder.getView(R.id.iv_cover), data.icon, 0, DensityUtil.dpToPx(75), DensityUtil.dpToPx(75));
        TextView tvOnline = (TextView) holder.getView(R.id.tv_online);
        tvOnline.setText(data.last_log_time);
        // A hidden profile overrides both sex branches, so the badge stays GONE whatever
        // is_confirmed or is_vip hold.
        if(!AccountManager.getInstance().isProfileHidden()){
            if (isFemale) {
                // For a female, visibility follows is_confirmed, and the image is reset to rzbs
                // because a recycled view may still carry the VIP icon.
                holder.getView(R.id.rnrz).setVisibility(Gender.isFlagSet(data.is_confirmed) ? View.VISIBLE : View.GONE);
                ((ImageView) holder.getView(R.id.rnrz)).setImageResource(R.drawable.rzbs);
            } else {
                // For a male, visibility follows is_vip instead of is_confirmed.
                holder.getView(R.id.rnrz).setVisibility(Gender.isFlagSet(data.is_vip) ? View.VISIBLE : View.GONE);
                IconUtil.setVipIcon (((ImageView) holder.getView(R.id.rnrz)));
            }
        }else {
            holder.getView(R.id.rnrz).setVisibility(View.GONE);
        }
        TextView tvAge = (TextView) holder.getView(R.id.tv_age);
        tvAge.setText(data.age);
        if (isFemale) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set
            // explicitly to 6dp by 9dp first; without them the icon would not size as intended.
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_female);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(6), DensityUtil.dpToPx(9));
            tvAge.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_male);
            drawable.setBounds(0, 0, DensityUtil.dpToPx(6), DensityUtil.dpToPx(9));
            tvAge.setCompoundDrawables(drawable, null, null, null);
        }
        TextView workView = (TextView) holder.getView(R.id.tv_work);
        workView.setText(isFemale ? ProfileOptions.getInstance().getFemaleWork(Integer.valueOf(data.work), "未知") : ProfileOptions.getInstance().getMaleWork(Integer.valueOf(data.work), "未知"));
        TextView addView = (TextView) holder.getView(R.id.tv_city);
        addView.setText(data.distance_str + "/" + data.city_name);
        holder.itemView.setOnClickListener(new ItemClickListener(data));

        // in_favor picks home_follow2 when set and user_detail_follow_active otherwise; both
        // branches set an image so recycled rows never keep the previous state.
        if (Gender.isFlagSet(data.in_favor)) {
            ((ImageView) holder.getView(R.id.reply_img)).setImageResource(R.drawable.home_follow2);
        } else {
            ((ImageView) holder.getView(R.id.reply_img)).setImageResource(R.drawable.user_detail_follow_active);
        }
        // The lambda captures the position value from this bind call, and onCancelClick passes
        // that value to the listener.
        holder.setChildOnClickListener(R.id.iv_cancel, (v) -> onCancelClick(data, position, v));
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_fav_list;
    }

    /**
     * Set once at construction and may be null; each callback checks it first.
     */
    final OnFavListActionListener listener;

    /**
     * The caller implements all three callbacks; the code shown calls onItemClick and
     * onCancelClick.
     */
    public interface OnFavListActionListener {
        void onItemClick(GetHomepageResponse.RootData.Data data);

        void onFavoriteClick(GetHomepageResponse.RootData.Data data);

        void onCancelClick(GetHomepageResponse.RootData.Data data, View view, int position);
    }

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

    /**
     * Reorders the arguments into the interface's (data, view, position) order before delegating.
     */
    private void onCancelClick(GetHomepageResponse.RootData.Data data, int position, View v) {
        if (listener != null) {
            listener.onCancelClick(data, v, position);
        }
    }

    private boolean showFavorite;

}
