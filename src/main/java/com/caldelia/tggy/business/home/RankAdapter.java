/*
 * Binds ranking entries to one item layout showing a rounded avatar and a nickname. It gives the
 * first item a 3dp left margin and the last item a 3dp right margin; all other items keep zero
 * margins.
 */
package com.caldelia.tggy.business.home;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.net.model.user.HomeRankingResponse;

import org.jetbrains.annotations.NotNull;

public class RankAdapter extends SimpleAdapter<HomeRankingResponse.Data> {

    RankAdapter() {
        setSingleLayout(R.layout.item_home_rank);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, HomeRankingResponse.Data item) {
        // first and last items get an extra outer margin
        ViewGroup.LayoutParams itemParams = holder.itemView.getLayoutParams();
        // Both margins are zeroed first because a recycled view can keep the 3dp margin it got at
        // an end position.
        if (itemParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) itemParams).leftMargin = 0;
            ((ViewGroup.MarginLayoutParams) itemParams).rightMargin = 0;
        }
        // With one item, position 0 takes only this branch, so the lone item gets a left margin
        // and no right margin. With three items, position 2 equals getItemCount() - 1 and gets the
        // right margin.
        if (holder.getAdapterPosition() == 0) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DensityUtils.dip2px(this.getContext(), 3);
            }
        } else if (holder.getAdapterPosition() == getItemCount() - 1) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DensityUtils.dip2px(this.getContext(), 3);
            }
        }
        // Loads the avatar with a corner radius of 4 and a target size of 71 by 83, each value
        // converted through DimenUtils.
        ImageLoader2.loadImage((ImageView) holder.getView(R.id.avatar_image_view), item.icon, DimenUtils.getCornerRadius(4), (int) DimenUtils.getSize(71), (int) DimenUtils.getSize(83));
        holder.setText(R.id.nickName, item.nickname);
    }
}
