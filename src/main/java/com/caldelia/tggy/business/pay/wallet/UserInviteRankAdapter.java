/*
 * Shows an invite ranking list as a header row at adapter position 0 followed by one row per rank
 * entry. The view type comes from the row's position, not from the item, so the data list must
 * start with the header item. Header rows get no binding. Each entry row shows a nickname
 * shortened to at most four characters, the invite count, the income and an icon, plus a medal
 * image for positions 1 to 3 or its position number otherwise.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.app.AppContextHolder;

import android.view.View;
import android.widget.TextView;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.user.InviteUserResponse;

public class UserInviteRankAdapter extends SimpleTypeAdapter {
    /**
     * Type 1 is an entry row and type 2 is the header, matching the DataEntity types that the
     * fragment adds.
     */
    UserInviteRankAdapter() {
        addItemType(1, R.layout.item_invite_rank);
        addItemType(2, R.layout.item_invite_top_rank);
    }

    // the first row is the ranking header, all others are rank entries
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity item) {
        // Header rows are left as their layout inflated them.
        if (item.getItemType() == 2) {

        } else {
            InviteUserResponse.Data.InviteRank inviteRank = (InviteUserResponse.Data.InviteRank) item.getData();
            // Items without rank data are skipped and keep whatever the recycled view last showed.
            if (inviteRank == null) return;
            String name = inviteRank.nickname;
            // nickname must be non-null. "ABCDEF" is shown as "ABCD...", while "ABCD" is shown
            // unchanged.
            holder.setText(R.id.phone, name.length() > 4 ? name.substring(0, 4) + "..." : name);
            holder.setText(R.id.number, inviteRank.invite_num + "");
            holder.setText(R.id.reward, inviteRank.invite_income + "");
            ImageLoader.load(holder.getView(R.id.ivIcon), inviteRank.icon, false);
            TextView indexTotal = holder.getView(R.id.index_total);
            View top = holder.getView(R.id.top);
            // Position 0 is the header, so this branch only handles entry positions 1 to 3.
            // Because of the header, the adapter position equals the rank.
            if (holder.getAdapterPosition() <= 3) {
                indexTotal.setVisibility(View.GONE);
                top.setVisibility(View.VISIBLE);
                if (holder.getAdapterPosition() == 1) {
                    top.setBackground(AppContextHolder.getApplication().getResources().getDrawable(R.drawable.pic_yqyl_gj));
                } else if (holder.getAdapterPosition() == 2) {
                    top.setBackground(AppContextHolder.getApplication().getResources().getDrawable(R.drawable.pic_yqyl_yj));
                } else if (holder.getAdapterPosition() == 3) {
                    top.setBackground(AppContextHolder.getApplication().getResources().getDrawable(R.drawable.pic_yqyl_jijun));
                }
            } else {
                indexTotal.setVisibility(View.VISIBLE);
                // For example, the fifth entry sits at adapter position 5 and shows "5".
                indexTotal.setText(holder.getAdapterPosition() + "");
                top.setVisibility(View.GONE);
            }
        }


    }

}
