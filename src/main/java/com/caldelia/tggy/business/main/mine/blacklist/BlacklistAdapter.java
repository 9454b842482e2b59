/*
 * Binds each blacklisted user to a row built from a single layout and shows the user's avatar and
 * nickname. Clicks on the remove view in a row are reported as child clicks to whatever listener
 * the owner registers.
 */
package com.caldelia.tggy.business.main.mine.blacklist;

import android.widget.ImageView;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.user.ShowBlacklistResponse;

import org.jetbrains.annotations.NotNull;

public final class BlacklistAdapter extends SimpleAdapter<ShowBlacklistResponse.RootData.ItemData> {

    public BlacklistAdapter() {
        registerSingleItemType(R.layout.blacklist_item);
        // Registering tv_remove here is what lets its clicks reach onItemChildClick.
        addChildClickViewIds(R.id.tv_remove);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, ShowBlacklistResponse.RootData.ItemData item) {
        super.convertSingle(holder, item);
        ImageLoader.loadImage((ImageView) holder.getView(R.id.avatar_image_view), item.icon, -1);
        holder.setText(R.id.nickname_text_view, item.nickname);
    }
}
