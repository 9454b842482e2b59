/*
 * Binds one home-list row per user entry: avatar, nickname, age with work name, distance and city,
 * last login text, the verified and VIP badges, and a follow icon. Taps on the row, on the follow
 * icon and long presses go to the listener. Masking is decided once in the constructor and cleared
 * by disableMasking, which rebinds every row. The male subclass changes only the work-name lookup
 * through workName.
 */
package com.caldelia.tggy.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.VipStyleHelper;

import java.util.List;

/**
 * Home list rows of female users (one per line): avatar, nickname, age and work, distance and
 * city, last activity, and a follow button. With masking on (for viewers without VIP) the
 * nickname and avatar are hidden until {@link #disableMasking()}.
 */
public class HomeFemaleSmallAdapter extends HomeBaseAdapter<GetHomepageResponse.RootData.Data> {

    /**
     * When true, the nickname shows as asterisks and the avatar is loaded blurred. The field is
     * public, so a direct change takes effect only at the next bind.
     */
    public boolean maskInfo;
    protected final OnItemActionListener listener;

    public HomeFemaleSmallAdapter(List<GetHomepageResponse.RootData.Data> data, OnItemActionListener listener) {
        this(data, false, listener);
    }

    public HomeFemaleSmallAdapter(List<GetHomepageResponse.RootData.Data> data, boolean mask, OnItemActionListener listener) {
        super(data);
        this.listener = listener;
        // Masking is on only when it is asked for and the viewer is not VIP at construction time.
        // A later VIP change needs disableMasking.
        this.maskInfo = mask && !AccountManager.getInstance().isVip();
    }

    /** Shows every row unmasked from now on (the viewer became VIP). */
    public void disableMasking() {
        maskInfo = false;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        final GetHomepageResponse.RootData.Data data = getItem(position);
        ImageView image = holder.getView(R.id.image);
        if (maskInfo) {
            ImageLoader.loadBlurred(image, data.icon, 0, 0);
        } else {
            ImageLoader.loadAvatar(image, data.icon, data.sex);
        }
        holder.setChildText(R.id.nickname, maskInfo ? "*****" : data.nickname);
        // For example, age 24 with a known work code gives "24岁 · " followed by the work name. An
        // unknown code shows 未知, the fallback workName passes.
        holder.setChildText(R.id.age, data.age + "岁 · " + workName(data));
        holder.setChildText(R.id.tag3, data.distance_str + "/" + data.city_name);
        holder.setChildText(R.id.online_text, data.last_log_time);
        // The verified badge, the VIP badge and the follow icon are set on every bind, in both
        // branches, because a recycled view keeps the previous row's state.
        holder.setChildVisibility(R.id.rnrz, Gender.isFlagSet(data.is_confirmed) ? View.VISIBLE : View.GONE);
        ImageView vipView = holder.getView(R.id.vip_view);
        if (Gender.isFlagSet(data.is_vip)) {
            VipStyleHelper.showVipBadge(vipView);
        } else {
            vipView.setVisibility(View.GONE);
        }
        VipStyleHelper.setNicknameStyle((TextView) holder.getView(R.id.nickname), Gender.isFlagSet(data.is_vip));

        ImageView follow = holder.getView(R.id.iv_follow);
        follow.setImageResource(Gender.isTrue(data.in_favor) ? R.drawable.user_detail_follow_active : R.drawable.user_detail_follow);
        // The listener may be null; then a tap does nothing.
        follow.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFollowClick(data, follow);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(data);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemAction(data);
            }
            // The long press is consumed only when a listener exists to receive it.
            return listener != null;
        });
    }

    /**
     * Override point for the work name. This class reads the female table and uses 未知 as the
     * fallback.
     */
    protected String workName(GetHomepageResponse.RootData.Data data) {
        return ProfileOptions.getInstance().getFemaleWork(data.work, "未知");
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_home_small;
    }

    /** Row tap (onItemClick), follow button, and long press (onItemAction). */
    public interface OnItemActionListener extends HomeRecommendTwoAdapter.OnItemClickListener2 {

        void onFollowClick(GetHomepageResponse.RootData.Data data, ImageView followView);

        void onItemAction(GetHomepageResponse.RootData.Data data);
    }
}
