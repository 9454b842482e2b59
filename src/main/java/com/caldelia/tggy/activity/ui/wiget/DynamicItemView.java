/*
 * Renders one broadcast (InviteData) as a list row and routes its user actions. bind fills the
 * avatar, badges, age, label text, photo grid, like and enroll state, and stores the data as the
 * R.id.tag tag. Every click handler reads the item back from that tag, so clicks do nothing until
 * bind has run. Like, enroll and chat clicks go through ItemClickListener to the optional
 * OnItemActionListener. The report icon opens a popup offering report or delete, and photo taps
 * open a viewer through PhotoAdapter and PhotoClickListener. openOperation and showChat switch
 * individual click paths off.
 */
package com.caldelia.tggy.activity.ui.wiget;

import com.business.router.chatbox;
import com.business.stats.AnalyticsHelper;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;
import com.business.util.Logger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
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

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.UmengAnalysis;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.business.event.EventDispatcher;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.invite.InviteDetailFragment;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.ViewStyleHelper;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.GridSpacingItemDecoration;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * 约动态
 */

public class DynamicItemView extends LinearLayout {
    /**
     * Static description of report(View), built once in the static initializer; report turns it
     * into a fresh join point on each call.
     */
    private static JoinPoint.StaticPart reportJoinPoint;
    @Nullable
    OnItemActionListener callback;
    @BindView(R.id.avatar_view)
    ImageView avatarView;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.report)
    ImageView report;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.photo)
    RecyclerView photo;
    @BindView(R.id.like_count_text_view)
    TextView likeCountTextView;
    @BindView(R.id.like_selected)
    View likeSelected;
    @BindView(R.id.op_like)
    View mOpLike;
    @BindView(R.id.baoming)
    public View baoming;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.rnrz)
    ImageView rnrz;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.dynamic)
    LinearLayout dynamic;
    @BindView(R.id.carview)
    FrameLayout cardView;
    @BindView(R.id.baoming_img)
    ImageView baomingImg;
    @BindView(R.id.baoming_text)
    TextView baomingText;
    /**
     * One shared listener serves the like, enroll and chat views and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);

    /**
     * Holds the most recently shown report popup so dismissPopup can close it; each report click
     * replaces it.
     */
    ActionPopupWindow popupWindow;
    /**
     * Set by bind; its FragmentManager hosts the delete confirmation dialog opened from the popup.
     */
    private Fragment fragment;
    /**
     * 被关闭的话，详情页不让跳转
     */
    boolean openOperation = true;
    /**
     * Off by default, so the chat button stays hidden and detail taps for other users return early
     * until setShowChat(true) is called. Set it before bind, because chat visibility is computed
     * only there.
     */
    private boolean showChat = false;

    static {
        initJoinPoints();
    }

    public DynamicItemView(Context context) {
        this(context, null);
    }

    public DynamicItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DynamicItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.item_dynamic, this);
        ButterKnife.bind(this);
    }

    // AspectJ join point of report(View)
    private static void initJoinPoints() {
        Factory factory = new Factory("DynamicItemView.java", DynamicItemView.class);
        reportJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "report", "com.caldelia.tggy.activity.ui.wiget.DynamicItemView",
                        "android.view.View", "itemView", "", "void"), 422);
    }

    /**
     * Meant to be called again for each recycled row. Every visibility below is set in both
     * branches, so a reused view does not keep the previous item's state.
     */
    public void bind(final InviteData data, Fragment fragment) {
        this.fragment = fragment;
        boolean isFemale = Gender.isFemale(data.sex);
        // When badges are hidden for the account, neither badge shows. Otherwise a female poster
        // gets the confirmation badge and a male poster the VIP badge, each only when the matching
        // flag is yes.
        if (false == AccountManager.getInstance().isBadgeHidden()) {
            if (isFemale) {//仅显示女生认证
                rnrz.setVisibility(Gender.isYes(data.is_confirmed) ? VISIBLE : GONE);
                rnrz.setImageResource(R.drawable.rzbs);
            } else {
                rnrz.setVisibility(Gender.isYes(data.is_vip) ? VISIBLE : GONE);
                ViewStyleHelper.showVipBadge(rnrz);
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


        ImageLoader.loadAvatar(avatarView, data.icon, data.sex);
        nickname.setText(data.nickname);
        ViewStyleHelper.setVipNickname(nickname, Gender.isYes(data.is_vip));
        // Concatenation turns time_distance into text whatever its type; a null reference would
        // display as null.
        time.setText(data.time_distance + "");

        // Starts from the label built by ViewStyleHelper; any extra content below is appended to
        // the same builder, and the result goes into tag.
        SpannableStringBuilder builder = ViewStyleHelper.buildLabel(data.label, Color.parseColor("#FFFB5C0C"), Color.parseColor("#F4F4F4"));

        // With show_ex_content 1, any viewer sees the extra content in grey. Otherwise only the
        // item's owner sees it, except when the value is 4. For 2 or 5 an orange note follows it
        // saying the supplementary content is under review.
        if (!TextUtils.isEmpty(data.ex_content) && data.show_ex_content == 1) {
            builder.append(data.ex_content);

            // index locates ex_content inside the combined text so that only that range is
            // coloured grey.
            int index = builder.toString().indexOf(data.ex_content);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), index, index + data.ex_content.length(), 0);
        } else if (!TextUtils.isEmpty(data.ex_content) && AccountManager.getInstance().isSelf(data.uid)) {
            if (data.show_ex_content == 4) {
            } else {
                SpannableStringBuilder tempBuilder = new SpannableStringBuilder(data.ex_content);
                tempBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), 0, tempBuilder.length(), 0);
                // begin marks where the review note starts so only the note turns orange; for
                // example, a 5-character ex_content gives begin 5 and colours from offset 5 to the
                // end.
                int begin = tempBuilder.length();
                if (data.show_ex_content == 2 || data.show_ex_content == 5) {
                    tempBuilder.append(" [补充内容审核中]");
                    tempBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), begin, tempBuilder.length(), 0);
                }
                builder.append(tempBuilder);
            }
        }
        tag.setText(builder);
        content.setText(data.content);
        day.setText(data.appoint_date + "  " + data.city_name);
        List<String> photos = data.img_data;
        // A null list and an empty list both hide the grid.
        if (photos == null || photos.isEmpty()) {
            photo.setVisibility(GONE);
        } else {
            photo.setVisibility(VISIBLE);
            PhotoAdapter photoAdapter = new PhotoAdapter(data.img_data, data.uid);
            // bind runs repeatedly on a recycled view, so the 4dp spacing decoration is added only
            // the first time; adding it on every bind would stack the spacing.
            if (photo.getItemDecorationCount() == 0) {
                photo.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(4), DensityUtil.dp2px(4)));
            }
            // Columns follow the photo count: 1 photo gives 1 column, 2 or 4 give 2 columns (four
            // become a 2x2 grid), and any other count gives 3. PhotoAdapter.getItemViewType
            // applies the same rule to pick the item size.
            int spanCount = 3;
            if (data.img_data.size() == 1) {
                spanCount = 1;
            } else if (data.img_data.size() == 2 || data.img_data.size() == 4) {
                spanCount = 2;
            }
            // A new layout manager is set on each bind so spanCount follows the current item
            // rather than the one previously shown in this view.
            photo.setLayoutManager(new GridLayoutManager(AppContextHolder.getContext(), spanCount));
            photo.setAdapter(photoAdapter);
        }

        likeCountTextView.setText(String.valueOf(data.support_num));
        boolean isJoined = Gender.isYes(data.is_joined);
        // A past-due item fixes the enroll text; otherwise the text and its selected state follow
        // is_joined. The icon's selected state follows is_joined in every case, and for the
        // owner's own item the text is overwritten last.
        if (Gender.isYes(data.is_past_due)) {//已过期
            baomingText.setText("");
        } else {
            baomingText.setText(isJoined ? "" : "");
            baomingText.setSelected(isJoined);

        }
        baomingImg.setSelected(isJoined);

        if (AccountManager.getInstance().isSelf(data.uid)) {//本人
            baomingText.setText("");
        }

        likeSelected.setSelected(Gender.isYes(data.is_supported));

        // Enroll is hidden when joining is not allowed, and also when the item is past due, unless
        // the viewer is the owner. Its click listener and clickable state are cleared together
        // with its visibility.
        boolean visibleEnroll = true;
        if (!Gender.isYes(data.allow_join) ||
                (Gender.isYes(data.is_past_due) && !AccountManager.getInstance().isSelf(data.uid))) {
            visibleEnroll = false;
        }
        baoming.setVisibility(visibleEnroll ? VISIBLE : GONE);

        mOpLike.setOnClickListener(clickListener);
        baoming.setOnClickListener(visibleEnroll ? clickListener : null);
        baoming.setClickable(visibleEnroll);
        chat.setOnClickListener(clickListener);
        // Stores the item for the click handlers, which read it back through getTag(R.id.tag) and
        // return early when it is null.
        setTag(R.id.tag, data);

        // Chat shows only when enabled and the item's sex differs from the current account's sex.
        chat.setVisibility(showChat && data.sex != AccountManager.getInstance().sex ? VISIBLE : GONE);
    }

    /**
     * A tap on the card or its text posts an event that opens the poster's detail page with type
     * "6". This happens only when operations are open, data is bound and chat is enabled.
     */
    @OnClick({R.id.dynamic, R.id.content})
    void goDetail() {
        if (!openOperation) return;

        InviteData data = (InviteData) getTag(R.id.tag);
        if (data == null) return;

        if (!showChat) return;

        chatbox element = new chatbox("/yueniao/DetailActivity");
        element.userId = data.uid;
        element.type = "6";
        EventDispatcher.post(element);
    }

    /**
     * The owner opens their own invite detail fragment hosted in BaseActivity; for anyone else
     * this behaves like goDetail, including the showChat check.
     */
    @OnClick(2131362172)
    void goInviteDetail() {
        if (!openOperation) return;

        InviteData data = (InviteData) getTag(R.id.tag);
        if (data != null) {
            if (AccountManager.getInstance().isSelf(data.uid)) {
                Intent intent = InviteDetailFragment.buildIntent(data.broadcast_id);
                intent.setClass(getContext(), BaseActivity.class);
                FragmentNavigator.start(getContext(), intent);
            } else {
                if (!showChat) return;

                chatbox element = new chatbox("/yueniao/DetailActivity");
                element.userId = data.uid;
                element.type = "6";
                EventDispatcher.post(element);
            }
        }
    }

    /**
     * May be set before or after bind, since the handlers read it at click time.
     */
    public void setCallback(@Nullable OnItemActionListener callback) {
        this.callback = callback;
    }

    /**
     * Action codes passed to OnItemActionListener.onItemAction.
     */
    public static final int ACTION_LIKE = 1;
    public static final int ACTION_JOIN = 2;
    public static final int ACTION_CHAT = 3;
    public static final int ACTION_DELETE = 4;

    /**
     * false blocks detail navigation and the like, enroll and chat clicks; the report popup and
     * photo taps still work.
     */
    public void setOpenOperation(boolean openOperation) {
        this.openOperation = openOperation;
    }

    public void setShowChat(boolean showChat) {
        this.showChat = showChat;
    }


    /**
     * report builds a join point from the static part and hands off to reportAroundAdvice, which
     * shows the popup before any analytics.
     */
    @UmengAnalysis(eventName = "click_item_dynamic_pop", type = UmengAnalysisType.INC_EVENT)
    @OnClick(R.id.report)
    void report(View view) {
        JoinPoint joinPoint = Factory.makeJP(reportJoinPoint, this, this, view);
        reportAroundAdvice(this, view, joinPoint, UmengAnalysisAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven UmengAnalysis around advice: runs the report body, then sends the annotated event
    private static final Object reportAroundAdvice(DynamicItemView itemView, View view, JoinPoint joinPoint,
            UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.d("BaseAspect", "UmengAnalysis");
        // The popup is shown first, so an empty event name or a non-method signature skips only
        // the analytics, not the popup.
        itemView.showReportPopup(view);
        Signature signature = proceedingJoinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            Method method = ((MethodSignature) signature).getMethod();
            if (method != null) {
                // Reads eventName and type from the @UmengAnalysis on report. An empty eventName
                // stops here, and only INC_EVENT sends an event, with eventType under the key
                // "type".
                UmengAnalysis annotation = method.getAnnotation(UmengAnalysis.class);
                String eventName = annotation.eventName();
                if (TextUtils.isEmpty(eventName)) {
                    return null;
                }
                if (annotation.type() == UmengAnalysisType.INC_EVENT) {
                    String eventType = annotation.eventType();
                    if (!TextUtils.isEmpty(eventName)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("type", eventType);
                        AnalyticsHelper.onEvent(eventName, map);
                    } else {
                        AnalyticsHelper.onEvent(eventName);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing before bind. It logs a stats event with the broadcast id, then shows a delete
     * option for the owner's item and a report option otherwise.
     */
    private void showReportPopup(View view) {
        InviteData data = (InviteData) getTag(R.id.tag);
        if (data == null) return;
        StatsAgent.getInstance().onEvent("1010", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report, null);
        TextView contentText = contentView.findViewById(R.id.content);
        ImageView icon = contentView.findViewById(R.id.icon);
        boolean isMine = AccountManager.getInstance().isSelf(data.uid);
        contentText.setText(isMine ? "" : "");
        icon.setImageResource(isMine ? R.drawable.ic_wddt_delete : R.drawable.dt_report_ic);

        popupWindow = new ActionPopupWindow(contentView, DensityUtil.dp2px(74), DensityUtil.dp2px(37), false);
        // Places the 74x37dp popup just below the anchor, with its right edge 11dp inside the
        // anchor's right edge: x = left + width - 85dp, y = top + height. For example, at density
        // 1 an anchor at (300, 500) sized 24x24 gives x = 239 and y = 524.
        int x = DensityUtil.dp2px(85);
        int y = 0;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        y += location[1];
        y += view.getHeight();
        x = location[0] - x + view.getWidth();
        popupWindow.setOutsideTouchable(true);
        // With no gravity, x and y are taken as absolute screen coordinates from
        // getLocationOnScreen.
        popupWindow.showAtLocation(view, 0, x, y);

        // A tap anywhere on the popup content triggers its single action; data and isMine are
        // captured when the popup opens.
        contentView.setOnClickListener(v -> DynamicItemView.this.onPopupAction(data, isMine, v));
    }

    /**
     * Closes the popup first, then logs which choice was made. It either opens the report screen
     * for the broadcast or asks for delete confirmation, and the delete request itself goes out
     * only from DeleteConfirmListener.next.
     */
    private void onPopupAction(InviteData data, boolean isMine, View view) {
        dismissPopup();

        //删除 or 举报
        if (data == null) return;

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("type", !isMine ? "jubao" : "shanchu");
        AnalyticsHelper.onEvent("click_item_dynamic_pop_operation", map2);

        if (!isMine) {//举报
            StatsAgent.getInstance().onEvent("1011", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
            FragmentNavigator.startFragment(getContext(), UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(data.broadcast_id), 2, null));
        } else {
            StatsAgent.getInstance().onEvent("1012", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
            CommonDialog.showCancel(fragment.getFragmentManager(),
                    new DeleteConfirmListener(this, data),
                    "确认删除此动态？", "");
        }
    }

    private void dismissPopup() {
        // Any exception from dismiss is printed and swallowed, so onPopupAction still continues to
        // the chosen action.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Implemented by the list owner, which receives one of the ACTION_ codes together with the
     * item's data.
     */
    public interface OnItemActionListener {
        void onItemAction(int action, InviteData inviteData);
    }

    /**
     * Picks one of three item layouts and image sizes from the total photo count, and keeps the
     * poster's id to pass to the photo viewer.
     */
    static class PhotoAdapter extends BaseRecycleAdapter<String> {
        private final String userId;

        public PhotoAdapter(List<String> items, String userId) {
            super(items);
            this.userId = userId;
        }


        /**
         * Maps view types 1 to 3 to the single-photo, two-column and three-column item layouts.
         */
        @Override
        protected int getItemLayoutId(int viewType) {
            switch (viewType) {
                case 1:
                    return R.layout.item_home_photo;
                case 2:
                    return R.layout.item_home_photo2;
                case 3:
                    return R.layout.item_home_photo3;
            }
            return 1;
        }

        /**
         * The type depends on the count, not the position, so every photo in one grid shares a
         * size. One photo gives type 1, two or four give type 2, and any other count gives type 3.
         */
        @Override
        public int getItemViewType(int position) {
            if (getItemCount() == 1) {
                return 1;
            } else if (getItemCount() == 2 || getItemCount() == 4) {
                return 2;
            }
            return 3;
        }

        /**
         * The image size matches the type: 162x216dp for a single photo, 126dp squares for type 2
         * and 94dp squares otherwise.
         */
        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            String photoUrl = getItem(position);
            if (getItemViewType(position) == 2) {
                ImageView iv = (ImageView) holder.getView(R.id.item_photo);
                ImageLoader.loadImage(iv, photoUrl, 0, DensityUtil.dp2px(126), DensityUtil.dp2px(126));
            } else if (getItemViewType(position) == 1) {
                ImageView iv = (ImageView) holder.getView(R.id.item_photo);
                ImageLoader.loadImage(iv, photoUrl, 0, DensityUtil.dp2px(162), DensityUtil.dp2px(216));
            } else {
                ImageView iv = (ImageView) holder.getView(R.id.item_photo);
                ImageLoader.loadImage(iv, photoUrl, 0, DensityUtil.dp2px(94), DensityUtil.dp2px(94));
            }
            // A new listener on each bind captures this position as the viewer's starting index.
            holder.itemView.setOnClickListener(new PhotoClickListener(this, holder, position));
        }

        /**
         * Converts every url into UrlData in list order, with the index equal to the adapter
         * position, so the viewer can open at the tapped photo.
         */
        @NonNull
        final List<UrlData> buildUrlDataList() {
            List<UrlData> originUrlList = new ArrayList<>();
            int index = 0;
            for (String url : items) {
                originUrlList.add(new UrlData(index, 1, url, 0, userId, false, false));
                ++index;
            }
            return originUrlList;
        }
    }
}
