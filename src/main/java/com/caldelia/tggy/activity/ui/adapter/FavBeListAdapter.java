/*
 * Binds user summary rows into item_fav_list and passes clicks to an optional FavoriteListener.
 * The row's sex, checked through Gender, selects the badge rule, the age icon and the work-name
 * table. The follow button image shows in_favor. A click on it calls either the cancel or the
 * favor callback, depending on the state captured when the row was bound.
 */
package com.caldelia.tggy.activity.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.CommonUtils;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;

import java.util.List;

import com.business.util.DensityUtil;

public class FavBeListAdapter extends HomeBaseAdapter<GetHomepageResponse.RootData.Data> {

    /**
     * Row clicks and follow-button clicks are reported here; only the cancel path also gets the
     * clicked view and the row position.
     */
    public interface FavoriteListener {
        void onItemClick(GetHomepageResponse.RootData.Data data);

        void onFavorClick(GetHomepageResponse.RootData.Data data);

        void onCancelFavorClick(GetHomepageResponse.RootData.Data data, View view, int pos);
    }
    /**
     * The two-argument constructor sets this to true; the three-argument one takes it from the
     * caller.
     */
    private boolean showFollowButton;

    /**
     * May be null; row clicks and dispatchClick both check it before calling.
     */
    final FavoriteListener listener;

    public FavBeListAdapter(List<GetHomepageResponse.RootData.Data> list, FavoriteListener listener) {
        super(list);
        this.listener = listener;
        this.showFollowButton = true;
    }

    public FavBeListAdapter(List<GetHomepageResponse.RootData.Data> list, boolean showFollowButton, FavoriteListener listener) {
        super(list);
        this.listener = listener;
        this.showFollowButton = showFollowButton;
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.item_fav_list;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder commonViewHolder, int i) {
        GetHomepageResponse.RootData.Data item = getItem(i);

        boolean isFemale = Gender.isFemale(item.sex);

        commonViewHolder.setChildText(R.id.tv_name, item.nickname);
        // The avatar is requested at 75 dp square, converted to pixels.
        ImageLoader.load((ImageView) commonViewHolder.getView(R.id.iv_cover), item.icon, 0, DensityUtil.dp2px(75.0F), DensityUtil.dp2px(75.0F));
        ((TextView) commonViewHolder.getView(R.id.tv_online)).setText(item.last_log_time);
        // When badges are hidden, rnrz is set to GONE for every row, whatever the user's sex.
        if (!AccountManager.getInstance().isBadgeHidden()) {
            if (isFemale) {
                // For a female row, rnrz shows the rzbs image and is visible only when
                // is_confirmed is set; for a male row, it shows the VIP icon and depends on
                // is_vip.
                commonViewHolder.getView(R.id.rnrz).setVisibility(Gender.isYes(item.is_confirmed) ? View.VISIBLE : View.GONE);
                ((ImageView) commonViewHolder.getView(R.id.rnrz)).setImageResource(R.drawable.rzbs);
            } else {
                commonViewHolder.getView(R.id.rnrz).setVisibility((Gender.isYes(item.is_vip)?View.VISIBLE:View.GONE));
                CommonUtils.setVipIcon(((ImageView) commonViewHolder.getView(R.id.rnrz)));
            }
        } else {
            commonViewHolder.getView(R.id.rnrz).setVisibility(View.GONE);
        }

        TextView age = (TextView) commonViewHolder.getView(R.id.tv_age);
        age.setText(item.age);
        // Both sexes use a 6 by 9 dp bounding box; only the drawable changes.
        if (isFemale) {
            Drawable femaleWDrawable = ContextCompat.getDrawable(commonViewHolder.itemView.getContext(), R.drawable.ic_female);
            femaleWDrawable.setBounds(0, 0, DensityUtil.dp2px(6.0F), DensityUtil.dp2px(9.0F));// 必须设置图片大小，否则不显示
            age.setCompoundDrawables(femaleWDrawable, null, null, null);
        } else {
            Drawable maleWDrawable = ContextCompat.getDrawable(commonViewHolder.itemView.getContext(), R.drawable.ic_male);
            maleWDrawable.setBounds(0, 0, DensityUtil.dp2px(6.0F), DensityUtil.dp2px(9.0F));// 必须设置图片大小，否则不显示
            age.setCompoundDrawables(maleWDrawable, null, null, null);
        }
        ((TextView) commonViewHolder.getView(R.id.tv_work)).setText(isFemale ? ProfileOptions.getInstance().getFemaleWorkName(Integer.valueOf(item.work), "未知") : ProfileOptions.getInstance().getMaleWorkName(Integer.valueOf(item.work), "未知"));
        ((TextView) commonViewHolder.getView(R.id.tv_city)).setText(item.distance_str + "/" + item.city_name);
        // The cancel icon is hidden on every row this adapter binds.
        commonViewHolder.getView(R.id.iv_cancel).setVisibility(View.GONE);
        commonViewHolder.itemView.setOnClickListener(v -> { if (listener != null) listener.onItemClick(item); });

        // The favor state is read once at bind time; the click handler uses this snapshot until
        // the row is bound again.
        boolean isFavored = Gender.isYes(item.in_favor);
        if (isFavored) {
            ((ImageView) commonViewHolder.getView(R.id.reply_img)).setImageResource(R.drawable.home_follow2);
        } else {
            ((ImageView) commonViewHolder.getView(R.id.reply_img)).setImageResource(R.drawable.user_detail_follow);
        }
        commonViewHolder.setChildOnClickListener(R.id.reply_img, view -> dispatchClick(isFavored, item, i, view));
    }

    /**
     * Calls onCancelFavorClick with the view and position when the row was favored, and
     * onFavorClick otherwise; it does nothing without a listener.
     */
    private void dispatchClick(boolean isFavored, GetHomepageResponse.RootData.Data data, int i, View view) {
        if (listener != null) {
            if (isFavored) {
                listener.onCancelFavorClick(data, view, i);
            } else {
                listener.onFavorClick(data);
            }
        }
    }

}
