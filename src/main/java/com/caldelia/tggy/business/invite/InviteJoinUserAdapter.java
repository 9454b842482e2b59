/*
 * Binds a row of joined users in which each item shows either an avatar or a text label, depending
 * on its uid. Items whose uid is "-1" show their nickname as text, and the pixel width of that
 * text is measured and kept so callers can read it through getTextWidth after binding.
 */
package com.caldelia.tggy.business.invite;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.util.ImageLoader;

import org.jetbrains.annotations.NotNull;

public final class InviteJoinUserAdapter extends SimpleAdapter<InviteData.JoinUsers> {

    /**
     * Holds the width measured for the most recently bound "-1" item; it stays 0 until such an
     * item is bound and is not reset by avatar items.
     */
    private float textWidth = 0F;

    public InviteJoinUserAdapter() {
        // Every item uses the same layout, which holds both the avatar view and the count text.
        setLayoutId(R.layout.invite_join_user_item);
    }

    @Override
    public void convert(@NotNull SimpleViewHolder holder, InviteData.JoinUsers joinUsers) {
        super.convert(holder, joinUsers);
        // uid 为 "-1" 的项只显示文字，不显示头像
        if ("-1".equals(joinUsers.uid)) {
            // Both views are toggled on every bind because recycled holders may still carry the
            // visibility left by the other kind of item.
            holder.setGone(R.id.avatar_image_view, true);
            holder.setGone(R.id.tv_join_count, false);
            TextView nameView = (TextView) holder.getView(R.id.tv_join_count);
            nameView.setText(joinUsers.nickname);

            // A new Paint that copies only the TextView's text size measures the nickname in
            // pixels at that size.
            Paint paint = new Paint();
            paint.setTextSize(nameView.getTextSize());
            textWidth = paint.measureText(joinUsers.nickname);
        } else {
            holder.setGone(R.id.avatar_image_view, false);
            holder.setGone(R.id.tv_join_count, true);
            // The icon and sex values are passed through unchanged to the avatar loader.
            ImageLoader.loadAvatar((ImageView) holder.getView(R.id.avatar_image_view), joinUsers.icon, joinUsers.sex);
        }
    }

    /**
     * 获取人数文字的宽度
     *
     * @return 人数文字的宽度
     */
    public float getTextWidth() {
        return textWidth;
    }
}
