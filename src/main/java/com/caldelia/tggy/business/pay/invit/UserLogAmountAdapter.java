/*
 * Binds each invite-log entry to a row showing nickname, registration time plus note, avatar,
 * amount and a gender-dependent badge, and passes row taps to an OnItemClickListener2. bindItem
 * stores the row's position in its tag and installs one shared click listener, which reads that
 * tag back to fetch the item and forward it. The data list comes from the caller; the fragment
 * passes its own items list and mutates it.
 */
package com.caldelia.tggy.business.pay.invit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.VipViewHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.user.InviteUserLogResponse;

import java.util.List;

public class UserLogAmountAdapter extends BaseRecycleAdapter<InviteUserLogResponse.ItemData> {

    /**
     * May be null, in which case row taps are ignored.
     */
    private OnItemClickListener2 listener;

    public UserLogAmountAdapter(List<InviteUserLogResponse.ItemData> datas, OnItemClickListener2 listener) {
        super(datas);
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, InviteUserLogResponse.ItemData data);
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, final int position) {

        InviteUserLogResponse.ItemData itemData = getItem(position);

        ((TextView) holder.getView(R.id.phone)).setText(itemData.nickname);
        ((TextView) holder.getView(R.id.reward)).setText(itemData.register_time_str + itemData.note);
        ImageLoader.loadImage(((ImageView) holder.getView(R.id.ivIcon)), itemData.icon, false);
        ((TextView) holder.getView(R.id.amount)).setText(itemData.amount);

        boolean isMen = Gender.isMale(itemData.sex);

        ImageView vipImg = (ImageView) holder.getView(R.id.vipImg);

        // The position is rewritten on every bind, so a recycled row always carries the position
        // of the item it currently shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onItemClickListener);

        // Male entries show a fixed badge when is_confirmed > 0; others show the VIP icon when
        // is_vip > 0. Each branch sets GONE explicitly because a recycled row may still show the
        // badge of its previous item.
        if (isMen) {
            if (itemData.is_confirmed > 0) {
                vipImg.setVisibility(View.VISIBLE);
                vipImg.setImageResource(R.drawable.ic_tags_rnrz_n);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        } else {
            if (itemData.is_vip > 0) {
                vipImg.setVisibility(View.VISIBLE);
                VipViewHelper.showVipIcon(vipImg);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        }

        // The name style depends only on is_vip, whatever the gender.
        VipViewHelper.applyVipNameStyle(((TextView) holder.getView(R.id.phone)), Gender.isVip(itemData.is_vip));

    }

    @Override
    protected int getItemLayoutId(int viewType) {

        return R.layout.item_user_log_amount;
    }

    /**
     * One listener is shared by all rows; it casts the tag to int, so it relies on bindItem having
     * set the tag first.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (listener != null) {
                listener.onItemClick(position, getItem(position));
            }
        }
    };

}
