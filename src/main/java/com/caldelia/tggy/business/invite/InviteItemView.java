/*
 * Renders one invite entry in a FrameLayout inflated from invite_item_view, with its views bound
 * from the field annotations in the constructor. setData reads an InviteData and sets each view's
 * text, visibility, selected state and click handler. It decides these from flags on the data,
 * from whether the signed-in user owns the entry, and from whether the host activity is showing
 * InviteListFragment. Clicks go to the public listener field. The public showDelete flag is read
 * inside setData, so both must be assigned before setData is called. A report popup opened from
 * the report view is kept in reportPopup and closed by the next touch that passes through the
 * item.
 */
package com.caldelia.tggy.business.invite;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.core.util.AppContext;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.model.broadcast.InviteData;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.MultiImageView;
import com.caldelia.tggy.view.widget.CustomPopupWindow;

public class InviteItemView extends FrameLayout {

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
    @BindView(R.id.images_view)
    LinearLayout images_view;
    @BindView(R.id.multi_image)
    MultiImageView multi_image;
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

    @BindView(R.id.tags)
    TextView tags;

    @BindView(R.id.inviteCard)
    View inviteCard;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.topic)
    TextView topicView;
    @BindView(R.id.city)
    TextView cityView;

    @BindView(R.id.exContent)
    TextView exContentView;

    @BindView(R.id.myexContent)
    TextView myExContentView;

    @BindView(R.id.operation)
    View operation;

    @BindView(R.id.report)
    View addReport;
    private CustomPopupWindow reportPopup;
    /**
     * Text colors of myExContentView as inflated; setData restores them on every call so the red
     * color from case 4 does not stay on a later item.
     */
    private ColorStateList myExContentDefaultColors;

    public InviteItemView(@NonNull Context context) {
        this(context, null);
    }

    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public InviteItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        FrameLayout.inflate(getContext(), R.layout.invite_item_view, this);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because before binding myExContentView is still null.
        myExContentDefaultColors = myExContentView.getTextColors();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any touch routed through this item first closes an open report popup; returning the
        // superclass result leaves normal interception unchanged.
        dismissReportPopup();
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Item from the most recent setData call; the report popup's click handler reads it when
     * tapped, so it reports whatever item is bound at that moment.
     */
    InviteData data;

    public void setData(@NonNull final InviteData data) {

        this.data = data;
        boolean inList = false;
        // inList is true only when the host activity is a BaseActivity whose current fragment
        // class is exactly InviteListFragment; any other context, such as a wrapped one, counts as
        // not in the list.
        if (getContext() instanceof BaseActivity && ((BaseActivity) getContext()).getFragmentClass() == InviteListFragment.class) {
            inList = true;
        }
        boolean isFemale = UserSession.isFemale(data.sex);
        final boolean isJoined = UserSession.isTrue(data.is_joined);
        final boolean isPastDue = UserSession.isTrue(data.is_past_due);
        // isMe compares the item's uid with the signed-in uid and picks the owner variants of the
        // join text and handler and of the extra-content notices.
        boolean isMe = StringUtil.isEqual(data.uid, AccountManager.getInstance().getUid());

        ImageLoader2.loadAvatar(this.avatar_image_view, data.icon, data.sex);
        this.avatar_image_view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(data);
            }
        });
        this.tag_text_view.setVisibility(UserSession.isTrue(data.is_confirmed) ? View.VISIBLE : View.GONE);
        this.nickname_text_view.setText(data.nickname);
        this.nickname_text_view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(data);
            }
        });
        this.sex_image_view.setImageResource(isFemale ? R.drawable.label_female : R.drawable.label_male);


        this.vip_view.setVisibility(UserSession.isTrue(data.is_vip) ? View.VISIBLE : View.GONE);

        time_text_view.setText(data.time_distance);
        timeView.setText(data.appoint_date + " " + InvitePostFragment.APPOINT_TIMES.get(data.appoint_time));
        topicView.setText(data.content);
        cityView.setText(data.city_name);

        boolean hasImages = StringUtil.isNotEmpty(data.img_data);

        // hasImages also feeds the inviteCard visibility check near the end of this method.
        if (hasImages) {
            images_view.setVisibility(VISIBLE);
            multi_image.setListWithSize(data.img_data, 180, 180);
            multi_image.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, ImageView[] imageViewHashMap) {
                    if (listener != null)
                        listener.onImageClick(data, position);
                }
            });
        } else {
            images_view.setVisibility(GONE);
        }

        final boolean isLiked = UserSession.isTrue(data.is_supported);
        // isLiked is captured at bind time, so the listener receives the state before the tap; the
        // caller has to call setData again with new data to show the change.
        like_view.setOnClickListener(v -> {
            if (listener != null)
                listener.onLikeClick(data, isLiked);
        });
        like_image.setSelected(isLiked);
        like_text_view.setSelected(isLiked);
        like_text_view.setText(String.valueOf(data.support_num));

        final boolean isAllowJoin = UserSession.isTrue(data.allow_join);
        join_view.setVisibility(isAllowJoin ? VISIBLE : GONE);
        // Owners get a tappable join row that opens the sign-up list; for everyone else the click
        // listener is cleared so a handler set by an earlier setData call cannot remain.
        if (isMe) {
            join_text_view.setText("查看报名   " + data.join_num);
            join_view.setSelected(false);
            join_view.setOnClickListener(v -> {
                if (listener != null)
                    listener.onViewJoinList(data);
            });
        } else {
            join_text_view.setText("已报名数   " + data.join_num);
            join_view.setOnClickListener(null);
        }
        // In the list screen the join row is always hidden, whatever allow_join says.
        if (inList) {
            join_view.setVisibility(GONE);
        }

        if (!isAllowJoin) {
            // A zero count gives an empty suffix, so join_num 0 shows the label with nothing after
            // it and join_num 3 shows the label followed by 3.
            String joinNum = data.join_num == 0 ? "" : String.valueOf(data.join_num);
            join_action_text_view.setText(inList ? "查看报名 " + joinNum : "查看");
            if (inList) {
                Drawable drawable = AppContext.get().getResources().getDrawable(R.drawable.my_invite_look);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                join_action_text_view.setCompoundDrawables(drawable, null, null, null);
                join_action_text_view.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 5));
                int padding = DensityUtils.dip2px(getContext(), 10);
                join_action_text_view.setPadding(padding, 0, padding, 0);
            }
            join_action_text_view.setSelected(true);
        } else {
            // Join is allowed here. Owners see either an unselected past-due label or a selected
            // count label. Other users see an unselected joined label (with join_view selected),
            // an unselected past-due label, or a selected open label.
            if (isMe) {
                if (isPastDue) {
                    if (inList) {
                        join_action_text_view.setBackgroundResource(R.drawable.my_invite_guoqi_bg);
                        join_action_text_view.setTextColor(getResources().getColor(R.color.color_FFFB5C0C));
                    }
                    join_action_text_view.setText((inList ? "已过期,点击查看" : "已过期"));
                    join_action_text_view.setSelected(false);
                } else {
                    String joinNum = data.join_num == 0 ? "" : String.valueOf(data.join_num);
                    join_action_text_view.setText("查看报名 " + joinNum);
                    join_action_text_view.setSelected(true);
                }
            } else {
                if (isJoined) {
                    join_action_text_view.setText("已报名");
                    join_action_text_view.setSelected(false);
                    join_view.setSelected(true);
                } else {
                    if (isPastDue) {
                        if (inList) {
                            join_action_text_view.setBackgroundResource(R.drawable.my_invite_guoqi_bg);
                            join_action_text_view.setTextColor(getResources().getColor(R.color.color_FFFB5C0C));
                        }
                        join_action_text_view.setText((inList ? "已过期，点击查看" : "已过期"));
                        join_action_text_view.setSelected(false);
                    } else {
                        join_action_text_view.setText("报名中");
                        join_action_text_view.setSelected(true);
                        join_view.setSelected(false);
                    }
                }
            }
        }
        // Set in every branch, including when join is not allowed; the flags passed are the values
        // captured at bind time.
        join_action_text_view.setOnClickListener(v -> {
            if (listener != null)
                listener.onJoinClick(data, isJoined, isPastDue);
        });

        SpannableStringBuilder labels = LabelFormatter.format(data.label);
        // LabelFormatter output decides both the text and whether the tags view is shown; an empty
        // result hides it.
        tags.setVisibility(labels.length() == 0 ? GONE : VISIBLE);
        tags.setText(labels);

        inviteCard.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInviteCardClick(data.broadcast_id);
            }
        });

        delete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        if (showDelete) {
            delete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDeleteClick(data);
                }
            });
        }

        // Reset both extra-content views to their base styling before the switch below, so the
        // drawables, padding and colors of the previous item do not carry over.
        myExContentView.setVisibility(View.GONE);
        myExContentView.setTextColor(myExContentDefaultColors);
        myExContentView.setCompoundDrawables(null,null,null,null);
        exContentView.setTextColor(Color.parseColor("#FF999999"));
        exContentView.setCompoundDrawablePadding(0);
        exContentView.setCompoundDrawables(null,null,null,null);
        // Cases by show_ex_content: 0 and any value not listed hide the text. 1 and 3 show
        // ex_content. 2 shows fixed text, plus an icon for the owner. 4 shows ex_content and a red
        // notice to the owner only and hides the text for others. 5 shows ex_content and a notice
        // to everyone.
        if(data.show_ex_content == 0){
            exContentView.setVisibility(View.GONE);
        }else if(data.show_ex_content == 1){
            exContentView.setVisibility(View.VISIBLE);
            exContentView.setText(data.ex_content);
        }else if(data.show_ex_content == 2){
            exContentView.setVisibility(View.VISIBLE);
            exContentView.setText("部分内容正在审核****隐藏");
            if(isMe){
                Drawable drawable = getResources().getDrawable(R.drawable.invite_passing);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                exContentView.setCompoundDrawables(drawable,null,null,null);
                exContentView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 5));
            }
        }else if(data.show_ex_content == 3){
            exContentView.setVisibility(View.VISIBLE);
            exContentView.setText(data.ex_content);
        }else if(data.show_ex_content == 4){
            if(isMe){
                exContentView.setVisibility(View.VISIBLE);
                exContentView.setText(data.ex_content);
                myExContentView.setText("补充内容未通过审核");
                myExContentView.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.drawable.invite_not_pass);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                myExContentView.setCompoundDrawables(drawable,null,null,null);
                myExContentView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
                myExContentView.setTextColor(Color.parseColor("#FFFF0000"));
            }else{
                exContentView.setVisibility(View.GONE);
            }
        }else if(data.show_ex_content == 5){
            exContentView.setVisibility(View.VISIBLE);
            exContentView.setText(data.ex_content);
            myExContentView.setText("补充内容正在审核中");
            myExContentView.setVisibility(View.VISIBLE);
        }else{
            exContentView.setVisibility(View.GONE);
        }
        // The card is hidden only when there are no images, no label text and show_ex_content is
        // 0. For example, one image with no labels still shows it.
        if(!hasImages && tags.length() == 0 && data.show_ex_content == 0){
            inviteCard.setVisibility(View.GONE);
        }else {
            inviteCard.setVisibility(View.VISIBLE);
        }

        operation.setVisibility(AccountManager.getInstance().isOperationHidden() ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the time view's space in the layout while the operation
        // row is hidden.
        time_text_view.setVisibility(AccountManager.getInstance().isOperationHidden() ? View.INVISIBLE : View.VISIBLE);

        // The report entry is offered only outside the list screen.
        addReport.setVisibility(inList ? View.GONE : View.VISIBLE);
        if (!inList) {
            addReport.setOnClickListener(v -> showReportPopup(addReport));
        }
    }

    /**
     * Safe to call when no popup was ever created; a failure during dismissal is printed and
     * swallowed so touch handling continues.
     */
    private void dismissReportPopup(){
        try{
            if(reportPopup != null){
                reportPopup.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showReportPopup(View v){
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report,null);


        // Each call builds a new popup and replaces the reference, so dismissReportPopup only
        // reaches the latest one.
        reportPopup = new CustomPopupWindow(popView, DensityUtils.dip2px(getContext(),113), DensityUtils.dip2px(getContext(),36),false);
        int popWidth = DensityUtils.dip2px(getContext(),113);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int height = v.getHeight();
        int width = v.getWidth();
        reportPopup.setOutsideTouchable(true);
        // Places the popup under the anchor with its right edge aligned to the anchor's right
        // edge. For an anchor at x=900 with width 60 and a popup width of 339px, x = 900 - 339 +
        // 60 = 621, so the popup's right edge is at 960.
        reportPopup.showAtLocation(v, Gravity.NO_GRAVITY,location[0] - popWidth + width, location[1] + height);

        popView.setOnClickListener(vv -> {
            dismissReportPopup();
            if(data == null){
                return;
            }
            // Opens the report screen for this item's broadcast id, sent as a string.
            FragmentNavigator.INSTANCE.open(getContext(),UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(data.broadcast_id),2,null));
        });
    }

    /**
     * Read during setData, so it must be set before binding; changing it later has no effect until
     * the next setData call.
     */
    public boolean showDelete;

    /**
     * May stay null, because every click handler checks it first and ignores taps when it is
     * unset.
     */
    public OnInviteActionListener listener;


    /**
     *
     * 邀约条目的点击回调
     */
    public interface OnInviteActionListener {

        void onUserClick(@NonNull InviteData item);

        void onImageClick(@NonNull InviteData item, int position);

        void onLikeClick(@NonNull InviteData item, boolean like);

        /**
         * join and isPastDue are the values computed when the item was bound, not read again at
         * the time of the tap.
         */
        void onJoinClick(@NonNull InviteData item, boolean join, boolean isPastDue);

        /**
         * Receives only the broadcast id, not the whole item.
         */
        void onInviteCardClick(int broadcastId);

        void onViewJoinList(@NonNull InviteData item);

        void onDeleteClick(InviteData inviteData);
    }
}
