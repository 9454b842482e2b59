/*
 * Fills each invite-record row with the nickname, registration-time text, avatar and a badge,
 * hides the amount field, and forwards row taps with the position and item to the listener passed
 * in.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.utils.ViewStyleHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.user.InviteUserLogResponse;

import java.util.List;

public class UserLogAdapter extends BaseRecycleAdapter<InviteUserLogResponse.ItemData> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener2 listener;

    public UserLogAdapter(List<InviteUserLogResponse.ItemData> mData, OnItemClickListener2 listener2) {
        super(mData);
        this.listener = listener2;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        InviteUserLogResponse.ItemData itemData = getItem(position);
        holder.setChildText(R.id.phone, itemData.nickname);
        holder.setChildText(R.id.reward, itemData.register_time_str + "注册了糖果空间");

        ImageLoader.load(((ImageView) holder.getView(R.id.ivIcon)), itemData.icon, false);
        ImageView imageView = holder.getView(R.id.vipImg);
        //邀请记录，无论是男士还是女士，都不显示金额
        if (Gender.isFemale(itemData.sex)) {
            // Entries where Gender.isFemale holds show the verified badge when is_confirmed is
            // positive, and others show the VIP icon when is_vip is positive. Each miss sets the
            // badge to GONE, so a recycled row drops the badge from its previous item.
            if (itemData.is_confirmed > 0) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.ic_tags_rnrz_n);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            if (itemData.is_vip > 0) {
                imageView.setVisibility(View.VISIBLE);
                ViewStyleHelper.applyVipIcon(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        holder.getView(R.id.amount).setVisibility(View.GONE);
        // The nickname style follows VIP state for every gender, unlike the badge.
        ViewStyleHelper.applyVipNameStyle((TextView) holder.getView(R.id.phone), Gender.isVip(itemData.is_vip));

        // The position goes in the tag because one shared listener serves every row and reads it
        // back on click.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(position, getItem(position));
            }
        }
    };

    @Override
    protected int getItemLayoutId(int viewType) {
        // Every view type uses this one row layout.
        return R.layout.item_user_log_amount;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, InviteUserLogResponse.ItemData itemData);
    }
}
