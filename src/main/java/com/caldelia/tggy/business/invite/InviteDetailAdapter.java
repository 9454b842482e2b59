/*
 * Draws one row per user who joined an invite: avatar, nickname, VIP badge, a combined profile
 * line and a time text. The VIP badge is hidden when the account manager asks for VIP to be hidden
 * or when the user is not VIP. The nickname style follows the user's VIP flag alone, so a user
 * with a hidden badge can still get the VIP nickname style.
 */
package com.caldelia.tggy.business.invite;

import android.widget.ImageView;
import android.widget.TextView;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.util.CommonUtils;
import com.caldelia.tggy.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

public final class InviteDetailAdapter extends SimpleAdapter<InviteData.JoinUsers> {

    public InviteDetailAdapter() {
        registerSingleItemType(R.layout.invite_detail_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, InviteData.JoinUsers item) {
        super.convertSingle(holder, item);
        // Computed once because both the work-name lookup and the single-status part depend on it.
        boolean isFemale = Gender.isFemale(item.sex);
        ImageLoader.loadAvatar((ImageView) holder.getView(R.id.avatar_image_view), item.icon, item.sex);
        holder.setText(R.id.nickname_text_view, item.nickname);
        holder.setGone(R.id.vip_view, AccountManager.getInstance().shouldHideVip() || !Gender.isTrue(item.is_vip));
        CommonUtils.setupVipIcon(holder.itemView.findViewById(R.id.vip_view));
        CommonUtils.applyVipNicknameStyle((TextView) holder.getView(R.id.nickname_text_view), Gender.isTrue(item.is_vip));
        // Joins city, age, work name and, for female users only, single status, with no separator
        // between them; both name lookups get "" as their fallback, so an unknown value adds
        // nothing to the text.
        holder.setText(R.id.profile_text_view,
                item.city_name +
                        item.age + "" +
                        (isFemale ?
                                ProfileOptions.getInstance().getFemaleWorkName(item.work, "") :
                                ProfileOptions.getInstance().getMaleWorkName(item.work, "")) +
                        (isFemale ?
                                (ProfileOptions.getInstance().getSingleStatusName(item.is_single, "")) : "")
        );
        holder.setText(R.id.time_text_view, item.time_distance);
    }
}
