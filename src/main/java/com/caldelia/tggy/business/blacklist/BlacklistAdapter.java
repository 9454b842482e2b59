/*
 * Single-layout adapter that shows each blacklist entry as an avatar and a nickname.
 */
package com.caldelia.tggy.business.blacklist;

import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.net.model.user.ShowBlacklistResponse;

import org.jetbrains.annotations.NotNull;

public final class BlacklistAdapter extends SimpleAdapter<ShowBlacklistResponse.Data> {

    public BlacklistAdapter() {
        setSingleLayout(R.layout.blacklist_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder helper, ShowBlacklistResponse.Data item) {
        super.convertSingle(helper, item);

        ImageView avatar_image_view = helper.getView(R.id.avatar_image_view);
        ImageLoader2.load(avatar_image_view, item.icon, -1);

        helper.setText(R.id.nickname_text_view, item.nickname);

        helper.addOnClickListener(R.id.container_view);
    }
}
