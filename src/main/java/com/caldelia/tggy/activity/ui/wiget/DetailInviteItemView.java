/*
 * Fills an invite list row from an InviteData and wires its clicks. bind() sets the content, the
 * date and city, a tag line rebuilt after layout with icons and two-line truncation, a hot section
 * shown only when the invite's sex differs from the account's, the sign-up or audit button, a
 * photo grid, and a day/month header with a conditional year. bind() stores the invite as a view
 * tag under R.id.tag, and the popup and ItemClickListener handlers read it back, so they do
 * nothing before the first bind. Sign-up and delete requests go through RequestExecutor, and a
 * successful delete is reported to the listener set with setCallback. The nested PhotoAdapter
 * draws each image cell with its own status and hot badge, and FixedImageSpan centres inline icons
 * on the text.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.app.CorratApp;
import com.business.util.DpUtils;
import com.business.util.TimeUtils;
import com.business.util.ToastUtils;
import com.business.image.AvatarLoader;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.EventReporter;
import com.business.stats.EventTracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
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

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.aop.annotation.SingleClick;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.invite.InviteDetailFragment2;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.PileLayout;
import com.caldelia.tggy.view.widget.SimplePopupWindow;
import com.caldelia.tggy.view.widget.CircleImageView;
import com.business.network.RequestError;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DetailInviteItemView extends LinearLayout {
    @BindView(R.id.item_year)
    TextView year;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tag)
    TextView tag;
    /**
     * Sign-up button; signUp() uses its current label as the state check, so the texts set in
     * bind() and in the success callback drive what a tap does.
     */
    @BindView(R.id.chat)
    ShapeTextView tvChat;
    @BindView(R.id.photo)
    RecyclerView photo;
    @BindView(R.id.carview)
    FrameLayout cardView;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.dynamic_item)
    LinearLayout dynamic;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.iv_hot_bg)
    ImageView ivHotBg;
    @BindView(R.id.tv_hot_value)
    TextView tvHotValue;

    @BindView(R.id.ll_bottom_hot)
    LinearLayout ll_bottom_hot;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;

    /**
     * Receives one of the ACTION_* codes together with the invite bound to this row; in this class
     * ACTION_DELETE is sent after a successful delete, and LIKE, SIGNUP and CHAT come from
     * ItemClickListener.
     */
    public interface OnItemActionListener {
        void onAction(int action, InviteData data);
    }

    public static final int ACTION_LIKE = 1;
    public static final int ACTION_SIGNUP = 2;
    public static final int ACTION_CHAT = 3;
    public static final int ACTION_DELETE = 4;

    private OnItemActionListener callback;

    /**
     * Gates the card click and ItemClickListener; it is true by default and changed only through
     * setOpenOperation.
     */
    boolean openOperation = true;
    /**
     * Saved on every bind; its child FragmentManager hosts the delete confirmation dialog, and
     * when it is null the delete path shows nothing.
     */
    private Fragment fragment;
    private boolean showChat = false;

    public DetailInviteItemView(Context context) {
        this(context, null);
    }

    public DetailInviteItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailInviteItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DetailInviteItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.item_detail_invite, this);
        ButterKnife.bind(this);
    }


    private ItemClickListener clickListener = new ItemClickListener();

    /**
     * invite must be non-null; preInvite is the row above, or null for the first row, and decides
     * whether the year header shows; lastItem is unboxed for the divider, so it must not be null.
     */
    public void bind(InviteData invite, InviteData preInvite, Boolean lastItem, Fragment fragment) {
        this.fragment = fragment;
        content.setText(invite.content);
        day.setText(invite.appoint_date + "  " + invite.city_name);

        // The plain tag text is set at once; the decorated version replaces it from the layout
        // listener, once the TextView has a measured width.
        if (!TextUtils.isEmpty(invite.ex_content)) {
            tag.setText(invite.ex_content);

            tag.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each bind rebuilds the tag text only
                    // once, on the first layout pass after it was added.
                    tag.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    String prefix = " "; // 左侧标签图标的占位
                    String userContent = " " + invite.ex_content;
                    String compactSuffix = " "; // 图标与文字之间的空格
                    String ellipsis = "...";
                    // Width of the content area; padding is subtracted because text and spans can
                    // only be drawn inside it.
                    int availableWidth = tag.getWidth() - tag.getPaddingLeft() - tag.getPaddingRight();
                    if (availableWidth <= 0) {
                        // 视图尚未布局，退回到普通显示
                        tag.setText(invite.ex_content);
                        return;
                    }

                    TextPaint paint = tag.getPaint();

                    // 获取左右两个图标
                    Drawable labelDrawable = getContext().getResources().getDrawable(R.drawable.invitation_label);
                    Drawable arrowDrawable = getContext().getResources().getDrawable(R.drawable.pic_dt_ckxq);

                    // A drawable without an intrinsic size reports -1, which is treated as 0 width
                    // so the budgets below are not inflated.
                    float labelWidth = labelDrawable.getIntrinsicWidth() > 0 ? labelDrawable.getIntrinsicWidth() : 0;
                    float arrowWidth = arrowDrawable.getIntrinsicWidth() > 0 ? arrowDrawable.getIntrinsicWidth() : 0;

                    // 测量省略号宽度与空格宽度
                    float ellipsisWidth = paint.measureText(ellipsis);
                    float spaceWidth = paint.measureText(" ");
                    // 预留一定的右侧空间以避免内容紧贴或超出（使用一个小的安全边距）
                    float rightSafety = DpUtils.dp2px(8);

                    // 第一行可用宽度（扣除左侧图标与空格）
                    float maxAllowedWidthForContent = Math.max(0f, (float) availableWidth - labelWidth - spaceWidth - rightSafety);

                    // 第二行可用宽度（扣除右侧图标与省略号）
                    float secondLineUsableWidth = Math.max(0f, (float) availableWidth - arrowWidth - ellipsisWidth - rightSafety);
                    float contentWidth = paint.measureText(userContent);
                    // 两行合计可用宽度
                    float twoLineWidth = maxAllowedWidthForContent + secondLineUsableWidth;

                    String displayText = userContent;
                    boolean needEllipsis = false;

                    // Three outcomes: the text fits on the first line, or fits within twoLineWidth
                    // and is shown in full, or exceeds twoLineWidth and is cut with an ellipsis. A
                    // zero twoLineWidth leaves the text untouched.
                    if (twoLineWidth > 0 && contentWidth > maxAllowedWidthForContent) {
                        if (contentWidth > twoLineWidth) {
                            // 超出两行：二分查找两行内能容纳的最大字符数
                            int minLen = 1;
                            int maxLen = userContent.length();
                            int bestLen = minLen; // 至少保留一个字符
                            while (minLen <= maxLen) {
                                int mid = (minLen + maxLen) / 2;
                                float midWidth = paint.measureText(userContent.substring(0, mid));
                                if (midWidth <= twoLineWidth) {
                                    bestLen = mid;
                                    minLen = mid + 1;
                                } else {
                                    maxLen = mid - 1;
                                }
                            }

                            // 对于英文/数字文本，优先在单词边界处中断
                            String finalText = userContent.substring(0, bestLen);
                            // A word-boundary retreat is tried only when the cut falls between two
                            // letters or digits, that is, in the middle of a word or number.
                            if (bestLen < userContent.length() && bestLen > 0) {
                                char chAtBreak = userContent.charAt(bestLen);
                                char chBeforeBreak = finalText.charAt(finalText.length() - 1);
                                if (Character.isLetterOrDigit(chAtBreak) && Character.isLetterOrDigit(chBeforeBreak)) {
                                    // 在末尾 15 个字符内向前寻找最后一个空格或标点作为单词边界（不低于 70% 长度）
                                    int lastSpace = -1;
                                    // Scans back at most 15 characters for whitespace or
                                    // punctuation other than an apostrophe. The break is accepted
                                    // only if it lies at or beyond 70% of the kept length and is
                                    // not index 0, the leading space of userContent. Example: 80
                                    // kept characters scan indices 79 down to 65; a space at 70 is
                                    // at least 56, so the text becomes the first 71 characters,
                                    // trimmed.
                                    int startScan = Math.max(0, finalText.length() - 15);
                                    for (int i = finalText.length() - 1; i >= startScan; i--) {
                                        char c = finalText.charAt(i);
                                        if (Character.isWhitespace(c) || (!Character.isLetterOrDigit(c) && c != '\'')) {
                                            lastSpace = i;
                                            break;
                                        }
                                    }
                                    if (lastSpace > 0 && lastSpace >= finalText.length() * 0.7) {
                                        finalText = finalText.substring(0, lastSpace + 1).trim();
                                    }
                                }
                            }

                            displayText = finalText;
                            needEllipsis = true;
                        }
                    }

                    // 构造最终文本：icon + compactSuffix + userContent [+ ellipsis] + 末尾空格用于放置右侧图标
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // 先放置 fixed prefix（起始占位与 compactSuffix 为 icon 预留位置）
                    builder.append(prefix);
                    builder.append(compactSuffix);
                    builder.append(displayText);

                    if (needEllipsis) {
                        builder.append(ellipsis);
                    }

                    // 在末尾追加一个空格作为 ImageSpan 图标占位
                    int labelIconStart = builder.length();
                    builder.append(" ");
                    int labelIconEnd = labelIconStart + 1;

                    // The label icon replaces exactly the first character; the exclusive flags
                    // keep text inserted at either edge outside the span.
                    builder.setSpan(new FixedImageSpan(getContext(), R.drawable.invitation_label), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 在末尾放置另一个图标用于显示在右侧（末尾空格位）
                    builder.setSpan(new FixedImageSpan(getContext(), R.drawable.pic_dt_ckxq), labelIconStart, labelIconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tag.setText(builder);
                }
            });
        } else {
            tag.setText("");
        }

        List<String> labels = invite.label;
        if (labels != null && !labels.isEmpty()) {
            llTag.setVisibility(VISIBLE);
            llTag.setVisibility(VISIBLE);
        } else {
            llTag.setVisibility(GONE);
        }
        // The hot section shows only when the invite's sex differs from the account's;
        // PhotoAdapter uses the opposite condition for its own hot badge.
        if (invite.sex != AccountManager.getInstance().sex) {
            ll_bottom_hot.setVisibility(VISIBLE);
            // Bind hot tag image based on exposure_num
            int exposureNum = invite.exposure_num;
            // Tiers: up to 9 (including zero or negative) gives tag1, 10 to 99 tag2, 100 to 999
            // tag3, 1000 to 9999 tag4, and above 9999 tag5; for example 150 gives tag3.
            if (exposureNum > 9 && exposureNum <= 99) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag2);
            } else if (exposureNum > 99 && exposureNum <= 999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag3);
            } else if (exposureNum > 999 && exposureNum <= 9999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag4);
            } else if (exposureNum > 9999) {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag5);
            } else {
                ivHotBg.setImageResource(R.drawable.ic_hot_tag1); // Default
            }
            // Populate pileLayout with participant avatars
            if (invite.join_user_icons != null && !invite.join_user_icons.isEmpty()) {
                pileLayout.setVisibility(VISIBLE);
                // Clearing first keeps a recycled row from piling up avatars from earlier binds;
                // one CircleImageView is inflated per URL.
                pileLayout.removeAllViews(); // Clear existing views
                for (String avatarUrl : invite.join_user_icons) {
                    CircleImageView avatarView = (CircleImageView) LayoutInflater.from(getContext())
                            .inflate(R.layout.visitor_avatar_item, pileLayout, false);
                    AvatarLoader.load(avatarView, avatarUrl);
                    pileLayout.addView(avatarView);
                }
            } else {
                pileLayout.setVisibility(GONE);
            }
            // Bind hot value text
            tvHotValue.setText(invite.exposure_num > 9999 ? "热度·9999+" : "热度·" + invite.exposure_num);
        } else {
            ll_bottom_hot.setVisibility(GONE);
        }
        // The button first reflects is_joined. Own invites then get an audit label when
        // show_ex_content is 0 (failed) or 2 (pending), and are hidden otherwise; other users'
        // invites show the button only when isTargetSex accepts the invite's sex.
        boolean isSelf = AccountManager.getInstance().isSelf(invite.uid);
        boolean isSignUpDone = BooleanFlags.isTrue(invite.is_joined);
        tvChat.setSelected(isSignUpDone);
        tvChat.setText(isSignUpDone ? "已报名" : "立即报名");
        // 审核状态
        if (invite.show_ex_content == 0 && isSelf) {
            tvChat.setVisibility(VISIBLE);
            tvChat.setText("审核失败");
            tvChat.setSelected(false);
            tvChat.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFF6F6")).setStrokeColor(Color.parseColor("#FFFF3A3A")).intoBackground();
            tvChat.getTextColorBuilder().setTextColor(Color.parseColor("#FFFF3A3A")).intoTextColor();
        } else if (invite.show_ex_content == 2 && isSelf) {
            tvChat.setVisibility(VISIBLE);
            tvChat.setText("审核中");
            tvChat.setSelected(false);
            tvChat.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFFFCF4")).setStrokeColor(Color.parseColor("#FFFAB906")).intoBackground();
            tvChat.getTextColorBuilder().setTextColor(Color.parseColor("#FFFAB906")).intoTextColor();
        } else if (isSelf) {
            tvChat.setVisibility(GONE);
        } else {
            tvChat.setVisibility(BooleanFlags.isTargetSex(invite.sex) ? VISIBLE : GONE);
        }
        // Every tap goes to signUp, which sends a request only when the label still reads "立即报名",
        // so joined or audit labels make the tap a no-op.
        tvChat.setOnClickListener(v -> {
            signUp(invite, v);
        });


        // This lambda is set during bind and checks openOperation before opening the detail screen
        // for the current invite.
        cardView.setOnClickListener(v -> {
            if (!openOperation) return;
            onCardClick(invite, v);
        });
        llTag.setOnClickListener(v -> {
            onTagClick(invite, v);
        });
        List<String> photos = invite.img_data;
        if (photos != null && !photos.isEmpty()) {
            photo.setVisibility(View.VISIBLE);
            PhotoAdapter adapter = new PhotoAdapter(invite.img_data, invite.uid, invite.broadcast_id, invite);

            // RecyclerView keeps its item decorations across binds, so the spacing is added only
            // once; without the check, each rebind would add another 4dp gap.
            if (photo.getItemDecorationCount() == 0) {
                int spacing = DpUtils.dp2px(4);

                photo.addItemDecoration(new GridSpacingItemDecoration(spacing, spacing));
            }

            // Columns by count: 1 image gives 1 column, 2 or 4 give 2 (so four images form a 2x2
            // grid), and 3 or 5 or more give 3.
            int spanCount;
            if (invite.img_data.size() == 1) {
                spanCount = 1; // 1个图片：span_count = 1
            } else if (invite.img_data.size() == 2 || invite.img_data.size() == 4) {
                spanCount = 2; // 2个或4个图片：span_count=2
            } else {
                spanCount = 3; // 其他数量：span_count=3
            }
            photo.setLayoutManager(new GridLayoutManager(CorratApp.getContext(), spanCount));
            photo.setAdapter(adapter);
        } else {
            photo.setVisibility(View.GONE);
        }
        // Keyed by a resource id, so it does not clash with other view tags; the popup and click
        // handlers read the invite back from here.
        setTag(R.id.tag, invite);

        Calendar nowTime = Calendar.getInstance();
        int currentYear = nowTime.get(Calendar.YEAR);
        Calendar createTime = Calendar.getInstance();
        // create_time is parsed with the same pattern for this row and for preInvite, so the two
        // years compare on equal terms.
        createTime.setTimeInMillis(TimeUtils.parseMillis(invite.create_time, "yyyy-MM-dd HH:mm:ss"));

        // With a row above, the year shows only when this row's year is neither the current year
        // nor the year of the row above. For example, the first row from last year shows it and
        // the next row from last year hides it. The first row shows it whenever its year is not
        // the current one.
        if (preInvite != null) {
            Calendar preTime = Calendar.getInstance();
            preTime.setTimeInMillis(TimeUtils.parseMillis(preInvite.create_time, "yyyy-MM-dd HH:mm:ss"));
            if (currentYear != createTime.get(Calendar.YEAR)
                    && createTime.get(Calendar.YEAR) != preTime.get(Calendar.YEAR)) {
                year.setVisibility(VISIBLE);
            } else {
                year.setVisibility(GONE);
            }
        } else {
            if(currentYear == createTime.get(Calendar.YEAR)) {
                year.setVisibility(GONE);
            } else {
                year.setVisibility(View.VISIBLE);
            }
        }
        String yearString = createTime.get(Calendar.YEAR) + "年";
        year.setText(yearString);
        // Calendar.MONTH counts from zero, hence the +1.
        int month = createTime.get(Calendar.MONTH) + 1;
        int dayOfMonth = createTime.get(Calendar.DAY_OF_MONTH);
        SpannableStringBuilder sb = new SpannableStringBuilder(String.valueOf(dayOfMonth));
        // The day number is sized to 24dp (the true flag means dip units); the two spaces and the
        // month that follow keep the TextView's own size.
        sb.setSpan(new AbsoluteSizeSpan(24, true),
                0, sb.length(), 0);
        sb.append("  ");
        sb.append(month + "月");
        time.setText(sb);

        if (lastItem) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts only letters and digits, skipping whitespace and punctuation, and returns true when
     * more than half lie in U+0000 to U+024F. Empty input, or input with no letters or digits,
     * returns false; for example "ab中" gives 2/3 and returns true.
     */
    private boolean isMostlyLatin(String s) {
        if (TextUtils.isEmpty(s)) return false;
        int latinLike = 0;
        int total = 0;
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (Character.isWhitespace(ch)) continue;
            if (Character.isLetterOrDigit(ch)) {
                total++;
                // consider common Latin Unicode blocks as latin-like
                if ((ch >= 0x0000 && ch <= 0x017F) || (ch >= 0x0180 && ch <= 0x024F)) {
                    latinLike++;
                }
            }
        }
        if (total == 0) return false;
        double ratio = (double) latinLike / (double) total;
        return ratio > 0.5;
    }

    /**
     * Card and tag clicks both open the invite detail screen for the invite's broadcast_id.
     */
    private void onCardClick(InviteData invite, View v) {
        Intent intent2 = InviteDetailFragment2.newIntent(invite.broadcast_id);
        ActivityLauncher.launchFragment(getContext(), intent2);
    }

    private void onTagClick(InviteData invite, View v) {
        Intent intent2 = InviteDetailFragment2.newIntent(invite.broadcast_id);
        ActivityLauncher.launchFragment(getContext(), intent2);
    }

    /**
     * 立即报名按钮点击处理
     *
     * @param invite 邀约项
     * @param view   点击的View
     */
    private void signUp(InviteData invite, View view) {
        // 立即报名（不判断是否是本人）
        if ("立即报名".equals(tvChat.getText())) {
            RequestExecutor.execute(ApiManager.getInstance().signUpApi.signUp(2, invite.broadcast_id + ""),
                    new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            ToastUtils.showText("报名成功");
                            invite.is_joined = 1;
                            tvChat.setText("已报名");
                            tvChat.setSelected(true);
                        }

                        @Override
                        public void onFailure(Throwable t, RequestError error) {
                            ToastUtils.showRes(R.string.baoming_failure);
                        }
                    });
        }
    }

    @OnClick(R.id.carview)
    void goInviteDetail() {
        if (!openOperation) return;
        InviteData invite = (InviteData) getTag(R.id.tag);
        if (invite == null) {
            return;
        }
        if (AccountManager.getInstance().isSelf(invite.uid)) {
            Intent intent = InviteDetailFragment2.newIntent(invite.broadcast_id);
            intent.setClass(getContext(), BaseActivity.class);
            ActivityLauncher.startActivity(getContext(), intent);
        }
    }

    public void setCallback(OnItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Keeps the last shown popup so that dismissPopup can close it when an action is chosen.
     */
    SimplePopupWindow popup;

    @OnClick(R.id.report)
    void showReportPopup(View anchor) {
        InviteData invite = (InviteData) getTag(R.id.tag);
        if (invite == null) {
            return;
        }
        boolean isSelf = AccountManager.getInstance().isSelf(invite.uid);
        EventParams params = EventParams.create().put("position", String.valueOf(invite.broadcast_id));
        EventTracker.getInstance().track("1010", params);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.layout_invite_report, null);
        TextView tvContent = root.findViewById(R.id.content);
        ImageView icon = root.findViewById(R.id.icon);
        tvContent.setText(isSelf ? "删除" : "匿名举报");
        icon.setImageResource(isSelf ? R.drawable.ic_wddt_delete : R.drawable.dt_report_ic);
        int width = DpUtils.dp2px(74);
        int height = DpUtils.dp2px(37);
        popup = new SimplePopupWindow(root, width, height, false);
        // x = anchorLeft + anchorWidth - 85dp; with the popup 74dp wide, its right edge ends 11dp
        // left of the anchor's right edge, and its top sits at the anchor's bottom.
        int xOffset = DpUtils.dp2px(74 + 11); // 74(popup宽度) + 11

        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        popup.setOutsideTouchable(true);
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, anchorLocation[0] - xOffset + anchorWidth, anchorLocation[1] + anchorHeight);
        // The whole popup root is the tap target, and the ownership captured when the popup opened
        // decides the action.
        root.setOnClickListener(v -> onPopupAction(isSelf, invite, v));
    }

    /**
     * The popup is dismissed first. Report opens the report screen for the broadcast id. Delete
     * needs a fragment for the confirmation dialog, and once confirmed, a successful request shows
     * a toast and sends ACTION_DELETE so the owner can remove the row.
     */
    private void onPopupAction(boolean isSelf, InviteData invite, View view) {
        dismissPopup();
        HashMap<String, Object> event = new HashMap<>();
        event.put("type", isSelf ? "shanchu" : "jubao");
        EventReporter.report("click_item_dynamic_pop_operation", event);
        if (!isSelf) {
            // 去举报
            EventParams params = EventParams.create().put("position", String.valueOf(invite.broadcast_id));
            EventTracker.getInstance().track("1011", params);
            Intent intent = UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(invite.broadcast_id), 2, null);
            ActivityLauncher.launchFragment(getContext(), intent);
        } else {
            EventParams params = EventParams.create().put("position", String.valueOf(invite.broadcast_id));
            EventTracker.getInstance().track("1012", params);
            if (fragment != null) {
                CommonDialog.show(fragment.getChildFragmentManager(), new CommonDialog.CommonDialogListener() {
                    @Override
                    public void next() {
                        EventTracker.getInstance().track("1012", EventParams.create().put("position", String.valueOf(invite.broadcast_id)));
                        ApiManager.BroadcastApi request = ApiManager.getInstance().broadcastApi;
                        RequestExecutor.execute(request.delete(invite.broadcast_id, invite.city_id), new ResponseCallback<EmptyStringResponse>() {
                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                ToastUtils.showText("删除成功");
                                if (callback != null) {
                                    callback.onAction(ACTION_DELETE, invite);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t, RequestError error) {

                            }
                        });
                    }

                    @Override
                    public void close() {

                    }
                }, "是否确认删除", "确定");
            }

        }
    }


    /**
     * Dismisses only a popup that is currently showing; it does nothing before the first popup has
     * been created.
     */
    private void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void setOpenOperation(boolean openOperation) {
        this.openOperation = openOperation;
    }

    /**
     * Maps the clicked view's id to an ACTION_* code. It acts only when openOperation is on, an
     * invite has been bound and a callback is set; any other id is ignored.
     */
    private class ItemClickListener implements View.OnClickListener {
        @SingleClick
        @Override
        public void onClick(View v) {
            if (!openOperation) return;
            int id = v.getId();
            InviteData invite = (InviteData) getTag(R.id.tag);
            if (invite == null) {
                return;
            }
            if (callback != null) {
                if (id == R.id.op_like) {
                    callback.onAction(ACTION_LIKE, invite);
                    EventParams params = EventParams.create().put("position", String.valueOf(invite.broadcast_id));
                    EventTracker.getInstance().track("1014", params);
                } else if (id == R.id.baoming) {
                    EventParams params = EventParams.create().put("position", String.valueOf(invite.broadcast_id));
                    EventTracker.getInstance().track("1009", params);
                    callback.onAction(ACTION_SIGNUP, invite);
                } else if (id == R.id.chat) {
                    callback.onAction(ACTION_CHAT, invite);
                }
            }
        }
    }

    public void setShowChat(boolean b) {
        this.showChat = b;
    }

    /**
     * 与文字垂直居中绘制的 ImageSpan
     */
    private static class FixedImageSpan extends ImageSpan {
        FixedImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int fontHeight = fm.descent - fm.ascent;
            int drawableHeight = drawable.getBounds().height();
            // y + ascent is the top of the font box; adding half the height difference centres the
            // drawable. Example: ascent -30 and descent 8 give a fontHeight of 38; a 20 px
            // drawable is offset (38 - 20) / 2 = 9, so its top is drawn at y - 21.
            canvas.translate(x, y + fm.ascent + (fontHeight - drawableHeight) / 2);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Adapter for the photo grid. Each cell shows one URL and, from the shared invite, a status
     * badge and hot info, and opens the detail screen for broadcastId when tapped.
     */
    static class PhotoAdapter extends BaseRecycleAdapter<String> {
        private final String uid;
        int broadcastId;
        private InviteData invite;

        public PhotoAdapter(List<String> dataList, String uid, int broadcastId, InviteData invite) {
            super(dataList);
            this.uid = uid;
            this.broadcastId = broadcastId;
            this.invite = invite;
        }

        @Override
        protected void onBindItem(@NonNull CommonViewHolder holder, int position) {
            String url = getData(position);
            ImageView imageView = holder.getView(R.id.item_photo1);
            imageView.setVisibility(View.VISIBLE);

            ImageLoader.load(holder.getView(R.id.item_photo1),
                    url, 0, DpUtils.dp2px(248), DpUtils.dp2px(186), R.drawable.home_mrt_1, R.drawable.home_mrt_1);

            boolean isSelf = AccountManager.getInstance().isSelf(invite.uid);
            ImageView ivHotBgItem = holder.getView(R.id.iv_hot_bg);
            PileLayout pileLayoutItem = holder.getView(R.id.pile_layout);
            TextView tvHotValueItem = holder.getView(R.id.tv_hot_value);

            if (invite.sex == AccountManager.getInstance().sex) {
                holder.setVisibility(R.id.tv_status, View.VISIBLE);
                holder.setVisibility(R.id.ll_hot, View.VISIBLE);
                if (invite.show_ex_content == 0 && isSelf) {
                    holder.setText(R.id.tv_status, "审核失败");
                } else if (invite.show_ex_content == 2 && isSelf) {
                    holder.setText(R.id.tv_status, "审核中");
                } else if (BooleanFlags.isTrue(invite.is_past_due)) {
                    holder.setVisibility(R.id.tv_status, View.GONE);
                } else {
                    holder.setText(R.id.tv_status, "组局中");
                }

                // Bind hot tag image based on exposure_num
                int exposureNum = invite.exposure_num;
                if (exposureNum > 9 && exposureNum <= 99) {
                    ivHotBgItem.setImageResource(R.drawable.ic_hot_tag2);
                } else if (exposureNum > 99 && exposureNum <= 999) {
                    ivHotBgItem.setImageResource(R.drawable.ic_hot_tag3);
                } else if (exposureNum > 999 && exposureNum <= 9999) {
                    ivHotBgItem.setImageResource(R.drawable.ic_hot_tag4);
                } else if (exposureNum > 9999) {
                    ivHotBgItem.setImageResource(R.drawable.ic_hot_tag5);
                } else {
                    ivHotBgItem.setImageResource(R.drawable.ic_hot_tag1); // Default
                }

                // Populate pileLayout with participant avatars
                if (invite.join_user_icons != null && !invite.join_user_icons.isEmpty()) {
                    pileLayoutItem.setVisibility(View.VISIBLE);
                    // The cell uses the large avatar layout and clears earlier avatars so a
                    // recycled holder does not duplicate them.
                    pileLayoutItem.removeAllViews(); // Clear existing views
                    for (String avatarUrl : invite.join_user_icons) {
                        CircleImageView avatarView = (CircleImageView) LayoutInflater.from(holder.itemView.getContext())
                                .inflate(R.layout.visitor_avatar_item_large, pileLayoutItem, false);
                        AvatarLoader.load(avatarView, avatarUrl);
                        pileLayoutItem.addView(avatarView);
                    }
                } else {
                    pileLayoutItem.setVisibility(View.GONE);
                }

                // Bind hot value text
                tvHotValueItem.setText(invite.exposure_num > 9999 ? "热度·9999+" : "热度·" + invite.exposure_num);
            } else {
                holder.setVisibility(R.id.tv_status, View.VISIBLE);
                if (invite.show_ex_content == 0 && isSelf) {
                    holder.setText(R.id.tv_status, "审核失败");
                } else if (invite.show_ex_content == 2 && isSelf) {
                    holder.setText(R.id.tv_status, "审核中");
                } else if (BooleanFlags.isTrue(invite.is_past_due)) {
                    holder.setVisibility(R.id.tv_status, View.GONE);
                } else {
                    holder.setText(R.id.tv_status, "组局中");
                }
                holder.setVisibility(R.id.ll_hot, View.GONE);
            }

            // A new listener is attached on each bind; it opens the detail screen for the
            // adapter-wide broadcastId, whatever the position.
            holder.itemView.setOnClickListener(new PhotoClickListener());
        }

        class PhotoClickListener implements View.OnClickListener {
            @SingleClick
            @Override
            public void onClick(View v) {
                Intent intent2 = InviteDetailFragment2.newIntent(broadcastId);
                ActivityLauncher.launchFragment(v.getContext(), intent2);
            }
        }

        @Override
        protected int getLayoutId(int position) {
            return R.layout.item_invite_photo;
        }
    }
}
