/*
 * Renders one invitation row: it inflates the item_invite layout, binds child views with
 * ButterKnife, and fills them from an InviteData in bind. bind also stores that data as the view
 * tag under R.id.tag, and the click handlers goDetail, goInviteDetail and showReportPopup read it
 * back and return early while it is absent. The title is built after layout through title.post,
 * because setTitleLabel needs a measured width to fit the text between two inline icons. Photos go
 * to a nested grid through PhotoAdapter, and the chat button and report popup send join and delete
 * requests through ApiClient.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.network.ApiClient;
import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.EventTracker;
import com.business.stats.StatsTracker;
import com.business.app.AppContext;
import com.business.util.DpUtils;
import com.business.util.ToastUtils;
import com.business.util.LoginUtils;
import com.business.image.AvatarLoader;
import com.business.router.UserDetailParams;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.aop.annotation.SingleClick;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.router.Router;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.event.RefreshEvent;
import com.caldelia.tggy.business.invite.InviteDetailFragment2;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.utils.BadgeUtils;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.CustomPopupWindow;
import com.caldelia.tggy.view.widget.PileLayout;
import com.caldelia.tggy.view.widget.CircleImageView;
import com.business.network.RequestError;

import java.util.HashMap;
import java.util.List;

// 邀约列表的基本选项
public class InviteItemView extends LinearLayout {
    /**
     * Nested grid of invite photos; its span count and adapter are replaced on every bind.
     */
    @BindView(R.id.photo)
    RecyclerView photo;
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    @BindView(R.id.avatar_view)
    ImageView avatarView;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.rnrz)
    ImageView rnrz;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.chat)
    ShapeTextView chat;
    @BindView(R.id.day)
    TextView day;
    /**
     * Shown and hidden together with the photo grid, so an invite without images leaves no empty
     * card.
     */
    @BindView(R.id.carview)
    FrameLayout cardView;
    @BindView(R.id.tv_hot_value)
    TextView tvHotValue;
    /**
     * Stack of joined users' avatars, cleared and rebuilt from join_user_icons on each bind.
     */
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.ll_bottom_hot)
    LinearLayout ll_bottom_hot;
    @BindView(R.id.dynamic)
    LinearLayout dynamic;
    @BindView(R.id.iv_hot_bg)
    ImageView ivHotBg;
    /**
     * Set by bind; its child fragment manager hosts the delete confirmation, and while it is null
     * the delete branch of onReportOrDelete shows nothing.
     */
    private Fragment fragment;
    /**
     * When false, goDetail returns without opening the user profile.
     */
    private boolean detailEnabled = true;
    /**
     * Read only inside bind, so it must be set before bind to affect the time text of that row.
     */
    private boolean timeHidden = false;
    private boolean hotVisible = true;
    /**
     * Holds the most recent report popup so dismissPopup can close it; each showReportPopup call
     * replaces it with a new window.
     */
    CustomPopupWindow popupWindow;

    /**
     * Does nothing if no popup has been created yet or the current one is already closed.
     */
    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Picks between sending a join request and opening the invite detail by comparing the chat
     * label's current text, which bind and the join success callback both set.
     */
    private void onChatClick(InviteData data, View v) {
        if ("".equals(chat.getText())) {

            ApiClient.enqueue(
                    ApiManager.getInstance().inviteApi.joinInvite(2, data.broadcast_id + ""),
                    new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public void onError(Throwable e, RequestError errorData) {
                            // On failure only a toast is shown; data.is_joined and the button
                            // state stay as they were, so the same branch runs on the next tap.
                            ToastUtils.show(R.string.baoming_failure);
                        }

                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            // Writes back into the shared InviteData, so a later bind of the same
                            // object computes signed as true and keeps the selected style.
                            data.is_joined = 1;
                            chat.setText("");
                            chat.setSelected(true);

                        }

                    });
        } else {
            // goInviteDetail reads the view tag, which the same bind call set to this data object.
            goInviteDetail();
        }
    }


    public static final int VIEW_MODE_1 = 1;
    public static final int VIEW_MODE_2 = 2;
    public static final int VIEW_MODE_3 = 3;
    public static final int VIEW_MODE_4 = 4;


    /**
     * Builds the title as a label icon, a space, the extra content and an end icon, cutting the
     * text with an ellipsis when it would exceed a budget of about two lines. Returns without
     * touching the title when the view has no usable width yet.
     */
    private void setTitleLabel(InviteData data) {

        // The leading space makes index 0 of contentText a space, which is why the binary search
        // below starts at length 1.
        String contentText = " " + data.ex_content;

        if (TextUtils.isEmpty(contentText)) {
            return;
        }

        // 获取可用宽度（考虑padding）
        int availableWidth = title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
        if (availableWidth <= 0) {
            return;
        }

        // 获取文本画笔
        TextPaint paint = title.getPaint();
        Context context = getContext();

        // 加载图片资源
        Drawable labelDrawable = context.getResources().getDrawable(R.drawable.invitation_label);
        Drawable lastDrawable = context.getResources().getDrawable(R.drawable.pic_dt_ckxq);

        // 计算图片占用宽度
        int labelWidth = labelDrawable.getIntrinsicWidth();
        int lastImageWidth = lastDrawable.getIntrinsicWidth();

        // 计算省略号和文本的宽度
        float ellipsisWidth = paint.measureText("...");

        // Budget for the first line: the full width minus the label icon, one space and a further
        // 20 px.
        float contentAvailableWidth = availableWidth - labelWidth - paint.measureText(" ") - 20;
        // Budget for the second line: the full width minus the end icon, the ellipsis and a
        // further 100 px.
        float lastAvailableWidth = availableWidth - lastImageWidth - ellipsisWidth - 100;

        float textWidth = paint.measureText(contentText);
        // Example: availableWidth 600, label 40, space 5 gives 535; end icon 30, ellipsis 15 gives
        // 455; together 990. A 1200 px text is cut, an 800 px text is kept whole.
        boolean needTruncate = textWidth > contentAvailableWidth
                && textWidth > contentAvailableWidth + lastAvailableWidth;
        boolean needAddEllipsis = false;
        if (needTruncate) {
            //需要截取文字 并在截取的文字后面加上...
            float finalWidth = contentAvailableWidth + lastAvailableWidth;
            // 计算可显示的文本长度
            int start = 1;
            int end = contentText.length();
            int length = 1;

            // Binary search for the longest prefix whose measured width fits finalWidth; length
            // always holds a prefix that fit, and stays 1 if none does. Example with 40
            // characters: mid 20 fits, so length becomes 20 and start 21; mid 30 is too wide, so
            // end becomes 29.
            while (start <= end) {
                int mid = (start + end) / 2;
                float midWidth = paint.measureText(contentText.substring(0, mid));
                if (midWidth <= finalWidth) {
                    length = mid;
                    start = mid + 1;
                } else {
                    end = mid - 1;
                }
            }

            String preText = contentText.substring(0, length);
            // 英文单词边界保护逻辑
            if (length < contentText.length() && length > 0) {
                // 1. 检查当前位置是否在单词内部
                char charAfterCut = contentText.charAt(length);
                char charBeforeCut = preText.charAt(preText.length() - 1);
                boolean isInWord = Character.isLetterOrDigit(charAfterCut) &&
                        Character.isLetterOrDigit(charBeforeCut);

                if (isInWord) {
                    // 2. 向前查找最近的单词边界
                    int newLength = length - 1;
                    // Scans back at most 15 characters. Example: a 30-character prefix gives
                    // lookBack 15, so indices 29 down to 15 are checked for whitespace or
                    // punctuation other than an apostrophe.
                    int lookBack = Math.max(0, preText.length() - 15);
                    while (newLength >= lookBack) {
                        char c = preText.charAt(newLength);
                        if (Character.isWhitespace(c) ||
                                (!Character.isLetterOrDigit(c) && c != '\'')) {
                            break;
                        }
                        newLength--;
                    }
                    // 查找范围内没有边界
                    if (newLength < lookBack) {
                        newLength = -1;
                    }

                    // 3. 有效性验证
                    if (newLength > 0 && newLength >= preText.length() * 0.7) {
                        preText = preText.substring(0, newLength + 1).trim();
                    }
                }
            }
            contentText = preText;
            needAddEllipsis = true;
        }
        // Layout of the builder: index 0 is a space that the label span covers, index 1 is a plain
        // space, then the text, an optional ellipsis, and a final space that the end icon covers.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(" ");
        builder.append(" ");
        builder.append(contentText);
        if (needAddEllipsis) {
            builder.append("...");
        }
        builder.append(" ");
        // Points at the trailing space appended just above, so the end icon is always the last
        // character.
        int lastIndex = builder.length() - 1;
        // 设置开头图标
        class LabelSpan extends ImageSpan {
            public LabelSpan(Context context, int resourceId) {
                super(context, resourceId);
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                             float x, int top, int y, int bottom, @NonNull Paint paint) {

                Drawable drawable = this.getDrawable();
                canvas.save();

                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.descent - fontMetrics.ascent;
                int drawableHeight = drawable.getBounds().height();

                canvas.translate(x, y + fontMetrics.ascent + (fontHeight - drawableHeight) / 2); //将绘制的x y坐标系设置为图片的左上角的坐标
                drawable.draw(canvas);

                canvas.restore();
            }


        }
        // Covers only index 0, replacing the first space with the label image.
        builder.setSpan(new LabelSpan(getContext(), R.drawable.invitation_label), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same vertical centring as LabelSpan, used for the icon at the end of the title.
        class IconSpan extends ImageSpan {
            public IconSpan(Context context, int resourceId) {
                super(context, resourceId);
            }

            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                             float x, int top, int y, int bottom, @NonNull Paint paint) {

                Drawable drawable = this.getDrawable();
                canvas.save();

                // 竖直居中计算
                Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
                int fontHeight = fontMetrics.descent - fontMetrics.ascent;
                int drawableHeight = drawable.getBounds().height();

                canvas.translate(x, y + fontMetrics.ascent + (fontHeight - drawableHeight) / 2);
                drawable.draw(canvas);

                canvas.restore();
            }

        }
        // 设置末尾图标
        builder.setSpan(
                new IconSpan(getContext(), R.drawable.pic_dt_ckxq),
                lastIndex,
                lastIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置带图标的文本
        title.setText(builder);

    }


    /**
     * Fills every part of the row from data and remembers the fragment. Most views are set in both
     * branches of each check, which matters when a row view is bound again with other data.
     */
    public void bind(InviteData data, Fragment fragment) {
        this.fragment = fragment;

        boolean isFemale = BooleanFlags.isFemale(data.sex);
        // Guests see no badge. Otherwise female rows show the verified badge when is_confirmed is
        // true, and all other rows show the VIP badge when is_vip is true.
        if (!AccountManager.getInstance().isGuest()) {
            if (isFemale) {
                rnrz.setVisibility(BooleanFlags.isTrue(data.is_confirmed) ? VISIBLE : GONE);
                rnrz.setImageResource(R.drawable.rzbs);
            } else {
                rnrz.setVisibility(BooleanFlags.isTrue(data.is_vip) ? VISIBLE : GONE);
                BadgeUtils.setVipBadge(rnrz);
            }
        } else {
            rnrz.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(data.age)) {
            llAge.setVisibility(GONE);
        } else {
            llAge.setVisibility(VISIBLE);
            age.setText(data.age);
        }

        if (isFemale) {
            sexlogo.setImageResource(R.drawable.dt_nr_female);
        } else {
            sexlogo.setImageResource(R.drawable.dt_nr_male);
        }
        // The bottom hot block appears only when the invite's sex differs from the current
        // account's gender; PhotoAdapter shows its own hot block in exactly the opposite case.
        if (data.sex != AccountManager.getInstance().gender) {
            ll_bottom_hot.setVisibility(VISIBLE);
            int numCount = data.exposure_num;
            // Tiers: up to 9 (including negatives) gives tag1, 10–99 tag2, 100–999 tag3, 1000–9999
            // tag4, above 9999 tag5; for example 250 gives tag3.
            if (numCount > 9 && numCount <= 99) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag2);
            } else if (numCount > 99 && numCount <= 999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag3);
            } else if (numCount > 999 && numCount <= 9999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag4);
            } else if (numCount > 9999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag5);
            } else {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag1);
            }

            if (data.join_user_icons != null && !data.join_user_icons.isEmpty()) {
                pileLayout.setVisibility(VISIBLE);
                // Clearing first stops avatars from piling up when the same view is bound more
                // than once.
                pileLayout.removeAllViews();
                for (String avatar : data.join_user_icons) {
                    CircleImageView imgAvatar = (CircleImageView) LayoutInflater
                            .from(getContext()).inflate(R.layout.visitor_avatar_item, pileLayout, false);
                    AvatarLoader.load(imgAvatar, avatar);
                    pileLayout.addView(imgAvatar);
                }
            } else {
                pileLayout.setVisibility(GONE);
            }
            // Above 9999 a fixed literal replaces the number, matching the tag5 tier.
            tvHotValue.setText(data.exposure_num > 9999 ? ""
                    : data.exposure_num + "");
        } else {
            ll_bottom_hot.setVisibility(GONE);
        }
        ImageLoader.loadAvatar(avatarView, data.icon, data.sex);

        nickname.setText(data.nickname);
        BadgeUtils.setNicknameStyle(nickname, BooleanFlags.isTrue(data.is_vip));

        if (timeHidden) {
            time.setText("");
        } else {
            time.setText(data.time_distance + "");
        }
        // Posted so the title has been measured when setTitleLabel runs; the lambda captures this
        // call's data.
        title.post(() -> setTitleLabel(data));
        content.setText(data.content);

        if (timeHidden) {
            day.setText(data.appoint_date + "  " + data.city_name);
        } else {
            day.setText(data.appoint_date + "  " + data.city_name);
        }

        if (data.img_data != null && data.img_data.isEmpty() == false) {
            photo.setVisibility(VISIBLE);
            cardView.setVisibility(VISIBLE);
            PhotoAdapter photoAdapter = new PhotoAdapter(data.img_data, data.uid, data.broadcast_id, data);

            // The spacing decoration is added once per RecyclerView, since adding it on every bind
            // would stack the gaps.
            if (photo.getItemDecorationCount() == 0) {
                photo.addItemDecoration(new GridSpacingItemDecoration(DpUtils.dpToPx(4), DpUtils.dpToPx(4)));
            }
            // Column count: one image uses 1 column, two or four use 2 (four forms a 2×2 grid),
            // and any other count uses 3.
            int spanCount = 3;
            if (data.img_data.size() == 1) {
                spanCount = 1;
            } else if (data.img_data.size() == 2 || data.img_data.size() == 4) {
                spanCount = 2;
            }
            photo.setLayoutManager(new GridLayoutManager(AppContext.get(), spanCount));
            photo.setAdapter(photoAdapter);
        } else {
            photo.setVisibility(GONE);
            cardView.setVisibility(GONE);
        }

        // Signed means the current user owns the invite or has already joined it; it drives the
        // chat button's selected state.
        boolean signed = AccountManager.getInstance().isSelf(data.uid) || BooleanFlags.isTrue(data.is_joined);

        // The click handlers read this tag, so they act on whatever data was bound last.
        setTag(R.id.tag, data);


        chat.setText(signed ? "" : "");

        chat.setSelected(signed);

        // For the user's own invite, show_ex_content values 0 and 2 override the chat text and
        // colours; any other value keeps the signed style set just above.
        int showExContent = data.show_ex_content;
        if (showExContent == 0 && AccountManager.getInstance().isSelf(data.uid)) {
            chat.setText("");
            chat.setSelected(false);
            chat.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor(""))
                    .setStrokeColor(Color.parseColor(""))
                    .intoBackground();
            chat.getTextColorBuilder()
                    .setTextColor(Color.parseColor("")).intoTextColor();
        } else if (showExContent == 2 && AccountManager.getInstance().isSelf(data.uid)) {
            chat.setText("");
            chat.setSelected(false);
            chat.getShapeDrawableBuilder()
                    .setSolidColor(Color.parseColor(""))
                    .setStrokeColor(Color.parseColor("#FFFAB906"))
                    .intoBackground();
            chat.getTextColorBuilder()
                    .setTextColor(Color.parseColor("#FFFAB906")).intoTextColor();
        }
        // Replaced on every bind so the listener always captures the current data.
        chat.setOnClickListener(v -> {
            onChatClick(data, v);
        });
    }


    /**
     * Takes effect only on the next bind call.
     */
    public void setTimeHidden(boolean hidden) {
        timeHidden = hidden;
    }

    public void setHotVisible(boolean visible) {
        hotVisible = visible;
    }


    /**
     * Static, so it holds no reference to the row view; it receives the whole InviteData to show
     * status and hot info on each photo.
     */
    static class PhotoAdapter extends BaseRecycleAdapter<String> {

        private final String uid;
        /**
         * Used by the item click to open this invite's detail.
         */
        int broadcastId;
        private InviteData inviteData;

        public PhotoAdapter(List<String> data, String uid, int broadcastId,
                            InviteData inviteData) {
            super(data);
            this.uid = uid;
            this.broadcastId = broadcastId;
            this.inviteData = inviteData;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_invite_photo;
        }

        @Override
        protected void onBindItem(@NonNull CommonViewHolder holder, int position) {
            String url = getData(position);
            ImageView imgPhoto = holder.getView(R.id.item_photo1);
            imgPhoto.setVisibility(VISIBLE);
            ImageLoader.loadPhoto(holder.getView(R.id.item_photo1),
                    url, 0,
                    DpUtils.dpToPx(248), DpUtils.dpToPx(186), R.drawable.home_mrt_1, R.drawable.home_mrt_1);

            boolean isMyInvite = AccountManager.getInstance().isSelf(inviteData.uid);

            ImageView imgHot = holder.getView(R.id.iv_hot_bg);
            PileLayout pileLayout = holder.getView(R.id.pile_layout);
            TextView tvHotValue = holder.getView(R.id.tv_hot_value);
            // Runs when the invite's sex matches the account's gender. Status text depends on
            // show_ex_content for the user's own invites, and the status is hidden for past-due
            // invites in every other case.
            if (inviteData.sex == AccountManager.getInstance().gender) {
                holder.setVisible(R.id.tv_status, View.VISIBLE);
                holder.setVisible(R.id.ll_hot, View.VISIBLE);
                int showExContent = inviteData.show_ex_content;
                if (showExContent == 0 && isMyInvite) {
                    holder.setText(R.id.tv_status, "");
                } else if (showExContent == 2 && isMyInvite) {
                    holder.setText(R.id.tv_status, "");
                } else if (BooleanFlags.isTrue(inviteData.is_past_due)) {
                    holder.setVisible(R.id.tv_status, View.GONE);
                } else {
                    holder.setText(R.id.tv_status, "");
                }

                // Same exposure tiers as bind: for example 1500 gives tag4.
                int numCount = inviteData.exposure_num;
                if (numCount > 9 && numCount <= 99) {
                    imgHot.setImageResource(R.drawable.ic_hot_tag2);
                } else if (numCount > 99 && numCount <= 999) {
                    imgHot.setImageResource(R.drawable.ic_hot_tag3);
                } else if (numCount > 999 && numCount <= 9999) {
                    imgHot.setImageResource(R.drawable.ic_hot_tag4);
                } else if (numCount > 9999) {
                    imgHot.setImageResource(R.drawable.ic_hot_tag5);
                } else {
                    imgHot.setImageResource(R.drawable.ic_hot_tag1);
                }
                if (inviteData.join_user_icons != null && !inviteData.join_user_icons.isEmpty()) {
                    pileLayout.setVisibility(VISIBLE);
                    pileLayout.removeAllViews();
                    for (String avatar : inviteData.join_user_icons) {
                        CircleImageView imgAvatar = (CircleImageView) LayoutInflater
                                .from(holder.itemView.getContext()).inflate(R.layout.visitor_avatar_item_large, pileLayout, false);
                        AvatarLoader.load(imgAvatar, avatar);
                        pileLayout.addView(imgAvatar);
                    }
                } else {
                    pileLayout.setVisibility(GONE);
                }

                tvHotValue.setText(inviteData.exposure_num > 9999 ? ""
                        : inviteData.exposure_num + "");
            } else {
                holder.setVisible(R.id.tv_status, View.VISIBLE);
                int showExContent = inviteData.show_ex_content;
                if (showExContent == 0 && isMyInvite) {
                    holder.setText(R.id.tv_status, "");
                } else if (showExContent == 2 && isMyInvite) {
                    holder.setText(R.id.tv_status, "");
                } else if (BooleanFlags.isTrue(inviteData.is_past_due)) {
                    holder.setVisible(R.id.tv_status, View.GONE);

                } else {
                    holder.setText(R.id.tv_status, "");
                }

                // In the other case the per-photo hot block is hidden, because the row's bottom
                // block shows it instead.
                holder.setVisible(R.id.ll_hot, View.GONE);
            }


            // Tapping a photo opens the detail of the invite by broadcastId rather than a photo
            // viewer.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SingleClick
                @Override
                public void onClick(View v) {
                    // 跳转到详情
                    ActivityLauncher.launch(v.getContext(),
                            InviteDetailFragment2.newIntent(broadcastId));
                }

            });
        }
    }

    /**
     * All constructors chain to the four-argument one, so every path inflates the layout and binds
     * views.
     */
    public InviteItemView(Context context) {
        this(context, null);
    }

    public InviteItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument LinearLayout constructor needs API level 21 or higher.
     */
    public InviteItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates with this as root and attaches the children; ButterKnife.bind must come after
        // it so the bound ids exist.
        LayoutInflater.from(context).inflate(R.layout.item_invite, this);
        ButterKnife.bind(this);
    }

    /**
     * Opens the poster's profile with type "6" for clicks on the two views listed in the
     * annotation; returns when disabled or before any bind.
     */
    @OnClick({2131362785, 2131361941})
    void goDetail() {
        if (!detailEnabled) {
            return;
        }

        InviteData data = (InviteData) getTag(R.id.tag);
        if (data == null) {
            return;
        }
        UserDetailParams params = new UserDetailParams("");
        params.uid = data.uid;
        params.type = "6";
        Router.open(params);
    }

    /**
     * Also called from onChatClick; returns before any bind because the tag is still empty.
     */
    @OnClick({2131362208, 2131362035})
    void goInviteDetail() {
        InviteData data = (InviteData) getTag(R.id.tag);
        if (data == null) {
            return;
        }

        ActivityLauncher.launch(getContext(), InviteDetailFragment2.newIntent(data.broadcast_id));
    }

    /**
     * Shows a small popup under the report icon offering delete for the user's own invite and
     * report otherwise, after tracking event 1010 with the broadcast id.
     */
    @OnClick(R.id.report)
    void showReportPopup(View v) {
        InviteData data = (InviteData) getTag(R.id.tag);
        if (data == null) {
            return;
        }
        boolean isMy = AccountManager.getInstance().isSelf(data.uid);

        EventTracker.getInstance().track("1010",
                EventParams.create().put("position", String.valueOf(data.broadcast_id)));

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report, null);
        TextView content = contentView.findViewById(R.id.content);
        ImageView imageView = contentView.findViewById(R.id.icon);

        content.setText(isMy ? "" : "");
        imageView.setImageResource(isMy ? R.drawable.ic_wddt_delete : R.drawable.dt_report_ic);
        // The popup is 74×37 dp; each call creates a new window and stores it in popupWindow.
        popupWindow = new CustomPopupWindow(contentView, DpUtils.dpToPx(74), DpUtils.dpToPx(37), false);

        int offset = DpUtils.dpToPx(85);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int height = v.getHeight();
        int width = v.getWidth();
        popupWindow.setOutsideTouchable(true);
        // Ends the popup 85 dp to the left of the anchor's right edge, just below it. Example at
        // density 3: anchor left 900 and width 60 give x = 900 - 255 + 60 = 705.
        int x = location[0] - offset + width;
        int y = location[1] + height;
        popupWindow.showAtLocation(v,
                Gravity.NO_GRAVITY, x, y);
        // A tap anywhere on the popup content runs the action; isMy and data are captured from
        // this call.
        contentView.setOnClickListener(v1 -> {
            onReportOrDelete(isMy, data, v1);
        });

    }

    /**
     * Closes the popup first, then logs a stats event whose type names the action. Report tracks
     * 1011 and opens the report screen for the broadcast id with type 2. Delete tracks 1012, asks
     * for confirmation, tracks 1012 again on confirm, then sends the delete request.
     */
    private void onReportOrDelete(boolean isMy, InviteData data, View v1) {
        dismissPopup();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", isMy ? "shanchu" : "jubao");
        StatsTracker.onEvent("click_item_dynamic_pop_operation", params);
        if (!isMy) {
            EventTracker.getInstance().track("1011",
                    EventParams.create().put("position", String.valueOf(data.broadcast_id)));
            ActivityLauncher.launch(getContext(),
                    UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(data.broadcast_id),
                            2, null));
        } else {
            EventTracker.getInstance().track("1012",
                    EventParams.create().put("position", String.valueOf(data.broadcast_id)));
            // Without a fragment from bind, no dialog is shown, so deletion cannot proceed.
            if (fragment != null) {
                CommonDialog.show(fragment.getChildFragmentManager(), new CommonDialog.CommonDialogListener() {
                    @Override
                    public void next() {
                        EventTracker.getInstance().track("1012",
                                EventParams.create().put("position", String.valueOf(data.broadcast_id)));
                        ApiClient.enqueue(
                                ApiManager.getInstance().broadcastApi.deleteBroadcast(data.broadcast_id, data.city_id),
                                new ResponseCallback<EmptyStringResponse>() {
                                    @Override
                                    public Class<EmptyStringResponse> getResponseClass() {
                                        return EmptyStringResponse.class;
                                    }

                                    @Override
                                    public void onSuccess(EmptyStringResponse response) {
                                        ToastUtils.show("");
                                        // Posts RefreshEvent(1) so subscribers can reload after
                                        // the delete succeeds.
                                        LoginUtils.postEvent(new RefreshEvent(1));
                                    }

                                    @Override
                                    public void onError(Throwable e, RequestError errorData) {
                                    }
                                });
                    }

                    @Override
                    public void close() {
                    }
                }, "是否确认删除", "");
            }
        }
    }

}
