/*
 * Renders one inviter per row from InviteRank data wrapped in DataEntity type 1: a shortened
 * nickname, the invite count, the income and an avatar loaded with Glide. The first three
 * positions show a medal background instead of a number, and later rows show their 1-based rank.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.model.user.InviteUserResponse;
import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.view.widget.CircleImageView;

public class UserInviteRankAdapter extends SimpleTypeAdapter {

    UserInviteRankAdapter() {
        // Type 1 must match the type InviteFriendsFragment gives each DataEntity.
        addItemType(1, R.layout.item_invite_rank);
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity entity) {
        InviteUserResponse.Data.InviteRank data = (InviteUserResponse.Data.InviteRank) entity.getData();
        String nickName = data.nickname;
        // Names longer than four chars keep the first four plus "...", so "abcdefg" becomes
        // "abcd..."; nickname must be non-null.
        if (nickName.length() > 4) {
            nickName = nickName.substring(0, 4) + "...";
        }
        holder.setText(R.id.phone, nickName);

        holder.setText(R.id.number, data.invite_num + "");
        holder.setText(R.id.reward, data.invite_income + "");

        Glide.with(mContext).load(data.icon).into((CircleImageView) holder.getView(R.id.ivIcon));

        TextView tvIndex = holder.getView(R.id.index_total);
        View top = holder.getView(R.id.top);
        // The adapter position decides the rank shown, so rows must arrive already in rank order.
        if (holder.getAdapterPosition() <= 2) {
            tvIndex.setVisibility(View.GONE);
            top.setVisibility(View.VISIBLE);
            if (holder.getAdapterPosition() == 0) {
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_1));
            }else if (holder.getAdapterPosition() == 1){
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_2));
            } else if (holder.getAdapterPosition() == 2){
                top.setBackground(mContext.getResources().getDrawable(R.drawable.invite_rank_3));
            }
        } else {
            tvIndex.setVisibility(View.VISIBLE);
            // Positions are 0-based, so position 3 shows "4".
            tvIndex.setText((holder.getAdapterPosition() + 1) + "");
            top.setVisibility(View.GONE);
        }
    }
}
