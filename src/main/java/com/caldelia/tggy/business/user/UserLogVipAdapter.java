package com.caldelia.tggy.business.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.business.adapter.DataEntity;
import com.caldelia.tggy.R;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.model.user.InviteUserLogResponse;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.VipViewHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Rows of the invite logs: each DataEntity (type 1) holds an InviteUserLogResponse.ItemData, shown
 * with nickname, time and note, avatar, amount and a badge (verified for men, VIP for women).
 */
final class UserLogVipAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {

    UserLogVipAdapter() {
        super(null);
        addItemType(1, R.layout.item_user_log_amount);
    }

    /**
     * The empty view, inflated against the list that shows it.
     */
    void setEmptyView(@LayoutRes int layoutResId, @NonNull ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataEntity entity) {
        InviteUserLogResponse.ItemData itemData = entity.getData();
        TextView phone = holder.getView(R.id.phone);
        phone.setText(itemData.nickname);
        holder.setText(R.id.reward, itemData.register_time_str + itemData.note);
        ImageLoader.loadImage(holder.getView(R.id.ivIcon), itemData.icon, false);
        holder.setText(R.id.amount, itemData.amount);
        ImageView vipImg = holder.getView(R.id.vipImg);
        if (Gender.isMale(itemData.sex)) {
            if (itemData.is_confirmed > 0) {
                vipImg.setVisibility(View.VISIBLE);
                vipImg.setImageResource(R.drawable.ic_tags_rnrz_n);
            } else {
                vipImg.setVisibility(View.GONE);
            }
        } else if (itemData.is_vip > 0) {
            vipImg.setVisibility(View.VISIBLE);
            VipViewHelper.showVipIcon(vipImg);
        } else {
            vipImg.setVisibility(View.GONE);
        }
        VipViewHelper.applyVipNameStyle(phone, Gender.isVip(itemData.is_vip));
    }
}
