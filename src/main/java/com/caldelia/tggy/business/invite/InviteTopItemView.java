/*
 * Renders a pinned top entry from a broadcast response in a FrameLayout inflated from
 * invite_top_item_view, with its views bound from annotations in the constructor. setData fills in
 * the avatar, nickname, time and content. It hides the tag, sex, vip, info and every join view,
 * shows up to three images in fixed slots, and sends image and like taps to the public listener
 * field. The listener type is the one InviteItemView declares, but only its image and like
 * callbacks are called here.
 */
package com.caldelia.tggy.business.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.util.StringUtil;

public class InviteTopItemView extends FrameLayout {

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.tag_text_view)
    View tag_text_view;
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.sex_image_view)
    ImageView sex_image_view;
    @BindView(R.id.vip_view)
    View vip_view;
    @BindView(R.id.time_text_view)
    TextView time_text_view;
    @BindView(R.id.content_text_view)
    TextView content_text_view;
    @BindView(R.id.images_view)
    LinearLayout images_view;
    @BindView(R.id.image_view_1)
    ImageView image_view_1;
    @BindView(R.id.image_view_2)
    ImageView image_view_2;
    @BindView(R.id.image_view_3)
    ImageView image_view_3;
    @BindView(R.id.info_text_view)
    TextView info_text_view;
    @BindView(R.id.like_view)
    View like_view;
    @BindView(R.id.like_image)
    View like_image;
    @BindView(R.id.like_text_view)
    TextView like_text_view;
    @BindView(R.id.join_view)
    View join_view;
    @BindView(R.id.join_text_view)
    TextView join_text_view;
    @BindView(R.id.join_action_text_view)
    TextView join_action_text_view;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.official_view)
    View official_view;

    public InviteTopItemView(@NonNull Context context) {
        this(context, null);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public InviteTopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FrameLayout.inflate(getContext(), R.layout.invite_top_item_view, this);
        // Binding must follow inflation, since it looks up the ids inside the views just added.
        ButterKnife.bind(this);
    }

    public void setData(@NonNull final GetBroadcastResponse.RootData.TopItem data) {

        boolean mIsFemale = UserSession.isFemale(data.sex);
        boolean isMe = StringUtil.isEqual(data.uid, AccountManager.getInstance().getUid());

        ImageLoader2.loadAvatar(this.avatar_image_view, data.icon, data.sex);
        this.tag_text_view.setVisibility(View.GONE);
        this.nickname_text_view.setText(data.nickname);
        this.sex_image_view.setVisibility(View.GONE);
        this.vip_view.setVisibility(View.GONE);

        time_text_view.setText(data.time_distance);

        content_text_view.setText(data.content);
        info_text_view.setVisibility(View.GONE);

        // The three slots are shown only when img_data is non-empty; otherwise the whole row is
        // removed from the layout.
        if (StringUtil.isNotEmpty(data.img_data)) {
            images_view.setVisibility(View.VISIBLE);

            // A slot whose getOrNull result is null becomes INVISIBLE rather than GONE, so the
            // filled slots keep their positions. With two images, the third slot is blank but
            // still takes space.
            final String url1 = StringUtil.getOrNull(data.img_data, 0);
            if (url1 == null) {
                image_view_1.setVisibility(View.INVISIBLE);
            } else {
                image_view_1.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(image_view_1, url1);
                // The index passed to onImageClick is the fixed slot number, and the top item is
                // handed over as the listener's InviteData argument.
                image_view_1.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onImageClick(data,0);
                    }
                });
            }
            final String url2 = StringUtil.getOrNull(data.img_data, 1);
            if (url2 == null) {
                image_view_2.setVisibility(View.INVISIBLE);
            } else {
                image_view_2.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(image_view_2,  url2);
                image_view_2.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onImageClick(data, 1);
                    }
                });
            }
            final String url3 = StringUtil.getOrNull(data.img_data, 2);
            if (url3 == null) {
                image_view_3.setVisibility(View.INVISIBLE);
            } else {
                image_view_3.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(image_view_3, url3);
                image_view_3.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onImageClick(data, 2);
                    }
                });
            }
        } else {
            images_view.setVisibility(View.GONE);
        }

        // isLiked is captured when binding, so a tap reports the state the item had when it was
        // bound, not its state after the tap.
        final boolean isLiked = UserSession.isTrue(data.is_supported);
        like_view.setOnClickListener(v -> {
            if (listener != null)
                listener.onLikeClick(data, isLiked);
        });
        like_text_view.setText(String.valueOf(data.support_num));

        // Top items never show join controls, so all three join views are hidden on every bind.
        join_text_view.setVisibility(View.GONE);
        join_view.setVisibility(View.GONE);
        join_action_text_view.setVisibility(View.GONE);

        like_image.setSelected(isLiked);
        like_text_view.setSelected(isLiked);
    }

    /**
     * May stay null, because each click handler checks it first and ignores the tap when it is
     * unset.
     */
    public InviteItemView.OnInviteActionListener listener;
}
