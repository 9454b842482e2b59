/*
 * Hosts a RongIM conversation screen inside the app's fragment shell. It reads the conversation
 * Uri and an optional pre-fetched permission response, then sets up the title bar. For private
 * chats it checks contact permission before the message list in RongConversationContentFragment is
 * shown. Permission results from loadPeerContact or bus events land in the peerContact field. A
 * delayed MSG_WHAT_SHOW_CONTACT message then shows the list and schedules a MSG_WHAT_CHECK_TEXT
 * refresh. Long presses on messages open a copy/delete/recall/reference popup, and the title bar's
 * right icon opens a report or tagging popup depending on customer mode.
 */
package com.caldelia.tggy.business.rong.message;

import com.business.stats.StatsAgent;
import com.business.stats.StatListener;
import com.business.util.SpUtil;
import com.business.util.ToastUtil;
import com.business.util.DensityUtil;
import com.business.network.ApiRequester;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.event.BaseEvent;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.business.aop.annotation.TryCatchHandler;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.event.ShowContactResultEvent;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.CustomerServiceDialog;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.pay.vip.VipPayEvent;
import com.caldelia.tggy.business.rong.module.RongModule;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.AppConfig;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.PeerContactApi;
import com.caldelia.tggy.net.request.ServiceAddTagReqeust;
import com.caldelia.tggy.net.request.thirdparty.GetNicknameIconRequest;
import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.thirdparty.GetNicknameIconResponse;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.ReferenceMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public final class RongConversationFragment extends BaseFragment {
    /**
     * Key under which SpUtil stores the time the customer-service dialog last succeeded on leaving
     * a group chat. onBackPressed compares it with a one-hour window.
     */
    private static final String LAST_TIME_KEY = "CUSTOM_LAST_TIME";
    private final static int TYPE_GROUP_CHAT = 1;
    private final static int TYPE_PRIVATE_CHAT = 2;
    /**
     * Set by onContentFragmentReady; it is null until the base class hands over the content
     * fragment.
     */
    private RongConversationContentFragment contentFragment;
    private String title;
    private Uri uri;
    /**
     * Contact permission for a private chat. It comes either from the arguments or from a granted
     * PeerContactApi callback. MSG_WHAT_SHOW_CONTACT does nothing while it is null.
     */
    private PeerContactV2Response peerContact;
    /**
     * Holds the most recent popup, shared by the report popup and the long-press popup.
     * dismissPopup and onLongPopItemClick close whichever one was shown last.
     */
    private ActionPopupWindow popupWindow;
    /**
     * Peer or conversation id taken from the Uri query. It is package-private so
     * DeleteMessageListener can read it.
     */
    String targetId;

    /**
     * Takes title and targetId from the query of the intent's data Uri; both stay null when there
     * is no Uri. The "hasPermission" argument may be absent, which leaves peerContact null so
     * onViewCreated fetches it.
     */
    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle args) {
        super.onReadArguments(intent, args);
        uri = intent.getData();
        if (uri != null) {
            title = uri.getQueryParameter("title");
            targetId = uri.getQueryParameter("targetId");
        }
        peerContact = (PeerContactV2Response) args.getSerializable("hasPermission");
    }

    /**
     * What-codes for delayed messages: the first shows the contact UI once permission is known,
     * the second refreshes the top content afterwards.
     */
    private final static int MSG_WHAT_SHOW_CONTACT = 1;
    private final static int MSG_WHAT_CHECK_TEXT = 2;

    /**
     * MSG_WHAT_SHOW_CONTACT puts the profile icon in the title bar and shows the list and prompt.
     * It then schedules MSG_WHAT_CHECK_TEXT after rest_text_duration seconds, or after 100 ms when
     * there is no rest text.
     */
    @Override
    public void onMessageReceived(android.os.Message msg) {
        super.onMessageReceived(msg);
        switch (msg.what) {
            case MSG_WHAT_SHOW_CONTACT:
                if (null == peerContact) {
                    return;
                }
                title_bar.setRightImage(R.drawable.ic_profile1_syh, this::onRightImgClick);
                if (null != contentFragment) {
                    contentFragment.setListVisibility(View.VISIBLE);
                    contentFragment.updatePromptView(peerContact);

                    if (peerContact.data.expend_tip == null || TextUtils.isEmpty(peerContact.data.expend_tip.rest_text) ) {
                        sendDelayedMessage(MSG_WHAT_CHECK_TEXT, 100);
                    } else {
                        // Converts seconds to milliseconds; the long literal keeps the product in
                        // long range, e.g. 5 becomes 5000 ms.
                        sendDelayedMessage(MSG_WHAT_CHECK_TEXT, peerContact.data.expend_tip.rest_text_duration * 1000L);
                    }
                }

                break;

            case MSG_WHAT_CHECK_TEXT:
                contentFragment.updateTopContent();
                break;
        }
    }

    /**
     * Tells the base fragment which content fragment to create; the instance comes back through
     * onContentFragmentReady.
     */
    @Override
    @Nullable
    protected Class<? extends Fragment> getContentFragmentClass() {
        return RongConversationContentFragment.class;
    }

    /**
     * The cast holds because getContentFragmentClass names this class.
     */
    @Override
    protected void onContentFragmentReady(@NonNull Fragment contentFragment) {
        super.onContentFragmentReady(contentFragment);
        this.contentFragment = ((RongConversationContentFragment) contentFragment);
    }

    /**
     * Hides the message list before the base class finishes the activity.
     */
    @Override
    public void finishActivity() {
        contentFragment.setListVisibility(View.GONE);
        super.finishActivity();
    }

    /**
     * Tags this page's stats events with targetId as the position.
     */
    @Override
    public StatListener getStatListener() {
        return StatListener.create().put("position", targetId);
    }

    /**
     * Dispatches bus events. A click on one's own avatar only shows a toast, and long presses open
     * the action popup only for private messages. A VIP payment finishes the screen, and a send
     * toggle with text goes to the content fragment. A pay or auth result equal to 1 refetches
     * permission with orderType 1.
     */
    @Override
    public void handleMainEvent(BaseEvent event) {
        if (event instanceof UserClickInfo) {
            UserClickInfo clickInfo = (UserClickInfo) event;
            String userId = clickInfo.userId;
            if (userId != null && userId.equals(AccountManager.getInstance().getUserId())) {
                ToastUtil.show("\u4e0d\u80fd\u67e5\u770b\u81ea\u5df1\u7684\u7528\u6237\u8be6\u60c5");
            }
        } else if (event instanceof LongPressInfo) {
            LongPressInfo longClickInfo = (LongPressInfo) event;
            if (longClickInfo.target2.getConversationType() == Conversation.ConversationType.PRIVATE) {
                showLongActionPop(longClickInfo);
            }
        } else if (event instanceof VipPayEvent) {
            finishActivity();
        } else if (event instanceof SendToggleEvent) {
            if (contentFragment != null) {
                SendToggleEvent toggleEvent = (SendToggleEvent) event;
                if (!TextUtils.isEmpty(toggleEvent.text)) {
                    contentFragment.onSendToggleClick(null, toggleEvent.text);
                }
            }
        } else if (event instanceof PayResultEvent) {
            PayResultEvent payResultEvent = (PayResultEvent) event;
            if (payResultEvent.result == 1) {
                loadPeerContact(1); // 重新查询下权限 自动弹窗
            }
        } else if (event instanceof AuthEvent) {
            AuthEvent authEvent = (AuthEvent) event;
            if (authEvent.state == 1) {
                loadPeerContact(1);
            }
        } else if (event instanceof ShowContactEvent) {
            ShowContactEvent contactEvent = (ShowContactEvent) event;
            // Actions 2 and 3 both refetch contact data through the simple call. A denial that
            // carries a response posts a sticky ShowContactResultEvent for the contact payment
            // type. A grant stores the response and schedules the show-contact step.
            if (contactEvent.action == 2) {
                PeerContactApi.fetchPeerContactSimple(targetId, title, 1, 1, new PeerContactApi.ContactCallback() {
                    @Override
                    public void onDenied(PeerContactV2Response response) {
                        if (response == null) {
                            return;
                        }
                        postStickyEvent(new ShowContactResultEvent(response, PayManager.PAY_TYPE_CONTACT));
                    }

                    @Override
                    public void onGranted(PeerContactV2Response response) {
                        // On the action-2 path, code 10010 is not treated as a grant; it re-posts
                        // a sticky ShowContactEvent with action 1 instead.
                        if (response.code == 10010) {
                            postStickyEvent(new ShowContactEvent(1));
                            return;
                        }
                        peerContact = response;
                        sendDelayedMessage(MSG_WHAT_SHOW_CONTACT, 100L);
                    }
                });
            } else if (contactEvent.action == 3) {
                // Same as action 2, but with 0 as the fourth argument and no 10010 check.
                PeerContactApi.fetchPeerContactSimple(targetId, title, 1, 0, new PeerContactApi.ContactCallback() {
                    @Override
                    public void onDenied(PeerContactV2Response response) {
                        if (response == null) {
                            return;
                        }
                        postStickyEvent(new ShowContactResultEvent(response, PayManager.PAY_TYPE_CONTACT));
                    }

                    @Override
                    public void onGranted(PeerContactV2Response response) {
                        peerContact = response;
                        sendDelayedMessage(MSG_WHAT_SHOW_CONTACT, 100L);
                    }
                });
            }
        }
    }

    /**
     * In group chats, outside customer mode and when logged in, leaving is intercepted once more
     * than 3,600,000 ms (one hour) have passed since the stored time. Returning true keeps the
     * base class from navigating back. With nothing stored the default 0 makes any current time
     * qualify. If the dialog never succeeds, the next back press shows it again.
     */
    @Override
    public boolean onBackPressed() {
        if (contentFragment.getConversationType() == io.rong.imlib.model.Conversation.ConversationType.GROUP && !AppConfig.isCustomerMode()
                && !TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            long customTime = SpUtil.getLong(LAST_TIME_KEY, 0L);
            long current = System.currentTimeMillis();
            if (current - customTime > 60 * 60 * 1000) {
                CustomerServiceDialog.showCustomerService(getChildFragmentManager(), new CustomerServiceDialog.OnServiceListener() {
                    @Override
                    public void success() {
                        // Storing the time before finishing starts the next one-hour window.
                        SpUtil.putLong(LAST_TIME_KEY, System.currentTimeMillis());
                        finishActivity();
                    }

                    @Override
                    public void onFailure() {

                    }
                });
                return true;
            }
        }
        contentFragment.setListVisibility(View.GONE);//隐藏消息列表
        return super.onBackPressed();
    }

    /**
     * Fixed page id for stats; the same value is passed to VipDialogHelper in loadPeerContact.
     */
    @Override
    public String getStatPageName() {
        return "10";
    }


    /**
     * Sets up the title bar and starts work according to the Uri path. Private chats show or fetch
     * contact permission and open RongModule for targetId. Group chats open it for the current
     * uid, and discussions first fetch their member list. The customer-mode branches run whatever
     * the path.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText(title);
        if (AppConfig.isCustomerMode()) {
            // In customer mode, a group chat whose title equals this fixed string gets the first
            // nickname returned for targetId as its title. An empty or failed response leaves the
            // title unchanged.
            if (contentFragment != null && contentFragment.getConversationType() == Conversation.ConversationType.GROUP && "\u672a\u586b\u5199".equals(title)) {
                GetNicknameIconRequest nicknameIconRequest = new GetNicknameIconRequest();
                nicknameIconRequest.peer_uid.add(targetId);
                ApiRequester.send(nicknameIconRequest, new ResponseCallback<GetNicknameIconResponse>() {
                    @Override
                    public Class<GetNicknameIconResponse> getResponseClass() {
                        return GetNicknameIconResponse.class;
                    }

                    @Override
                    public void onSuccess(GetNicknameIconResponse response) {
                        if ((response != null) && (response.data != null) && response.data.size() > 0) {
                            title_bar.setCenterText(response.data.get(0).nickname);
                        }
                    }

                    @Override
                    public void onError(Throwable t, RequestError error) {

                    }
                });
            }
        }

        title_bar.setLeftImage(R.drawable.title_bar_back_black, view1 -> onTitleBackClick(view1));
        if (isPrivateConversation()) {
            // 判断权限
            if (null != peerContact) {
                // The arguments already carried permission, so the request is skipped and the
                // contact is shown after 100 ms.
                sendDelayedMessage(MSG_WHAT_SHOW_CONTACT, 100L);
            } else {
                // orderType 0 here; the event-driven refetches use 1.
                loadPeerContact(0);
            }
            RongModule.getInstance().open(targetId);
        } else if ((uri != null && uri.getPath() != null && TextUtils.equals(uri.getPath(), "/conversation/group"))) {
            RongModule.getInstance().open(AccountManager.getInstance().getUid());
        } else if ((uri != null && uri.getPath() != null && TextUtils.equals(uri.getPath(), "/conversation/discussion"))) {
            // Discussion members are known only after this async lookup; on error RongModule is
            // not opened.
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    RongModule.getInstance().openDiscussion(discussion.getMemberIdList(), null);
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        }

        if (AppConfig.isCustomerMode()) {
            // Customer mode sets its own right icon. For private chats, MSG_WHAT_SHOW_CONTACT may
            // later replace its listener with one that opens the same popup.
            title_bar.setRightImage(R.drawable.ic_profile1_syh, view1 -> onTitleRightClick(view1));
        }

    }


    private void onTitleBackClick(View view1) {
        activity.onBackPressed();
    }

    private void onTitleRightClick(View view1) {
        // 弹出举报框
        showReportPopup(title_bar.rightImgView);
    }

    /**
     * True only for the /conversation/private path; it gates permission work in onViewCreated and
     * loadPeerContact.
     */
    private boolean isPrivateConversation() {
        return uri != null
                && uri.getPath() != null
                && TextUtils.equals(uri.getPath(), "/conversation/private");
    }

    /**
     * Only private chats make the request. A null denial finishes the screen. A denial with data
     * shows the VIP dialog with finishAfterVip as its callback. A grant stores the response and
     * schedules the show-contact step.
     */
    private void loadPeerContact(final int orderType) {
        if (!isPrivateConversation()) {
            return;
        }
        PeerContactApi.fetchPeerContact(targetId, title, 1, orderType, 2, new PeerContactApi.ContactCallback() {
            private void finishAfterVip() {
                finishActivity();
            }

            @Override
            public void onDenied(PeerContactV2Response response) {
                if (null == response) {
                    finishActivity();
                } else {
                    // 弹出 开通 VIP 权限  返回的时候归退
                    VipDialogHelper.show(getFragmentManager(), response.data, "10",
                            this::finishAfterVip);
                }
            }

            @Override
            public void onGranted(PeerContactV2Response response) {
                peerContact = response;
                sendDelayedMessage(MSG_WHAT_SHOW_CONTACT, 100L);
            }

        });
    }

    private void onRightImgClick(View view) {
        // 弹出举报框
        showReportPopup(title_bar.rightImgView);
    }

    /**
     * The server decides whether this peer may be reported. report_permission 1 opens the report
     * screen with the returned data; otherwise any non-empty report_msg is shown as a toast. The
     * popup is dismissed at once, not when the response arrives.
     */
    private void reportComment(View view) {
        ApiRequester.send(ApiClient.getInstance().api.getComment(targetId), new ResponseCallback<GetCommentResponse>() {
            @Override
            public Class<GetCommentResponse> getResponseClass() {
                return GetCommentResponse.class;
            }

            @Override
            public void onSuccess(GetCommentResponse response) {
                GetCommentResponse.Data data = response.data;
                if (data.report_permission == 1) {
                    FragmentNavigator.start(RongConversationFragment.this, UserReportFragment.newIntentForUser(targetId, response.data));
                } else {
                    if (!TextUtils.isEmpty(data.report_msg)) {
                        ToastUtil.show(response.data.report_msg);
                    }
                }
            }

            @Override
            public void onError(Throwable t, RequestError error) {

            }
        });

        dismissPopup();
    }

    /**
     * The popup is 119 dp wide and 65 dp tall per row, with 4 rows in customer mode and 1
     * otherwise (260 dp versus 65 dp). It sits just below the icon with its right edge on the
     * icon's right edge: x = iconLeft - 119dp + iconWidth, y = iconTop + iconHeight.
     */
    private void showReportPopup(View target) {
        boolean customerMode = AppConfig.isCustomerMode();
        View report = LayoutInflater.from(getContext()).inflate(R.layout.user_conversion_report, null);
        popupWindow = new ActionPopupWindow(report, DensityUtil.dpToPx(119f), DensityUtil.dpToPx(65f * (customerMode ? 4 : 1)), false);

        int popWidth = DensityUtil.dpToPx(119f);
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int rightImageHeight = target.getHeight();
        int rightImageWidth = target.getWidth();

        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(target, Gravity.NO_GRAVITY, location[0] - popWidth + rightImageWidth, location[1] + rightImageHeight);

        View reportView = report.findViewById(R.id.report);
        View customView = report.findViewById(R.id.custom_label);


        // Customer mode shows the tag list instead of the report entry.
        reportView.setVisibility(customerMode ? View.GONE : View.VISIBLE);
        customView.setVisibility(customerMode ? View.VISIBLE : View.GONE);

        if (customerMode) { // 客服模式  显示自定义
            if (customView instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) customView;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    // Each child sends its own text as a tag comment for targetId; a click on a
                    // non-TextView child does nothing.
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v instanceof TextView) {
                                CharSequence text = ((TextView) v).getText();
                                ServiceAddTagReqeust reqeust = new ServiceAddTagReqeust();
                                reqeust.related_uid = targetId;
                                reqeust.comment = (String) text;

                                registerSubscriber(reqeust, new ResponseCallback<BaseResponse>() {
                                    @Override
                                    public Class<BaseResponse> getResponseClass() {
                                        return BaseResponse.class;
                                    }

                                    @Override
                                    public void onSuccess(BaseResponse response) {
                                        System.err.println("" + response.code);
                                    }

                                    @Override
                                    public void onError(Throwable t, RequestError error) {

                                    }
                                });
                                // The popup closes as soon as the request is sent, before any
                                // response.
                                dismissPopup();
                            }
                        }
                    });
                }
            }
        } else {
            reportView.setOnClickListener(this::reportComment);
        }

    }

    /**
     * Any exception thrown by dismiss is printed and swallowed rather than passed to the caller.
     */
    private void dismissPopup() {
        try {
            if (null != popupWindow) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each action row is tagged with the Message for onLongPopItemClick, and setPopStyleByMsg may
     * hide it. Every hidden row returns 55 dp, which is taken off the starting 220 dp width; with
     * two rows hidden the width is about 110 dp. Sent messages line up the popup's right edge with
     * the bubble's right edge, received ones its left edge. Both sit 65 dp above the bubble.
     */
    private void showLongActionPop(LongPressInfo longClickInfo) {
        View action_pop = LayoutInflater.from(getContext()).inflate(R.layout.messgae_long_action_pop, null);
        ImageView ivArrow = action_pop.findViewById(R.id.iv_arrow);
        ShapeLinearLayout llActions = action_pop.findViewById(R.id.ll_actions);

        int popWidth = DensityUtil.dpToPx(220f);   //设置弹窗宽度

        for (int i = 0; i < llActions.getChildCount(); i++) {
            llActions.getChildAt(i).setTag(longClickInfo.target2);
            llActions.getChildAt(i).setOnClickListener(this::onLongPopItemClick);
            int viewHeight = setPopStyleByMsg(llActions.getChildAt(i));
            popWidth = popWidth - viewHeight;
        }

        // The arrow is laid out after the width is final, because its margin depends on that
        // width.
        layoutArrow(longClickInfo, ivArrow, popWidth);

        popupWindow = new ActionPopupWindow(action_pop, popWidth, DensityUtil.dpToPx(65f), false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        int popHeight = DensityUtil.dpToPx(65f);
        int[] location = new int[2];
        longClickInfo.target.getLocationOnScreen(location);
        int rightImageWidth = longClickInfo.target.getWidth();
        if (longClickInfo.target2.getMessageDirection() == Message.MessageDirection.SEND) {
            popupWindow.showAtLocation(longClickInfo.target, Gravity.NO_GRAVITY, location[0] - popWidth + rightImageWidth, location[1] - popHeight);

        } else {
            popupWindow.showAtLocation(longClickInfo.target, Gravity.NO_GRAVITY, location[0], location[1] - popHeight);
        }

    }

    /**
     * The default margin is half the bubble width minus 8 dp, if that half is positive and below
     * popWidth minus 15 dp; otherwise it is half the popup width minus 8 dp. Reference messages
     * always get 15 dp. Only sent messages use this as the right margin; received ones put the
     * arrow at the start with a 15 dp left margin.
     */
    private void layoutArrow(LongPressInfo longClickInfo, ImageView ivArrow, int popWidth) {
        View target = longClickInfo.target;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivArrow.getLayoutParams();
        int defaultMargin = 0;
        if (target.getWidth() / 2 < popWidth - DensityUtil.dpToPx(15f) && target.getWidth() / 2 > 0) {
            defaultMargin = target.getWidth() / 2 - DensityUtil.dpToPx(8f);
        } else {
            defaultMargin = popWidth / 2 - DensityUtil.dpToPx(8f);
        }
        if (longClickInfo.target2.getContent() instanceof ReferenceMessage) {
            defaultMargin = DensityUtil.dpToPx(15f);
        }

        if (longClickInfo.target2.getMessageDirection() == Message.MessageDirection.SEND) {
            layoutParams1.rightMargin = defaultMargin;

        } else {
            layoutParams1.gravity = Gravity.START;
            layoutParams1.leftMargin = DensityUtil.dpToPx(15f);
        }
        ivArrow.setLayoutParams(layoutParams1);
    }

    /**
     * Builds the recall notice from the sender's cached name; without cached UserInfo the name is
     * empty.
     */
    private String getRecallHint(Context context, Message message) {

        String nickname = "";
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());

        if (userInfo != null) {
            nickname = userInfo.getName();
        }
        return context.getString(R.string.rc_user_recalled_message, nickname);
    }

    /**
     * The row's tag holds the Message set in showLongActionPop. The popup is closed before the
     * action runs.
     */
    @TryCatchHandler
    @SuppressLint("NonConstantResourceId")
    public void onLongPopItemClick(View view) {
        Message message2 = (Message) view.getTag();

        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        switch (view.getId()) {
            case R.id.ll_copy:
                ClipboardManager cmb = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Recall notices copy nothing. Text copies its body, and a reference copies
                // getEditSendText.
                if (message2.getContent() instanceof RecallNotificationMessage) {
                    break;
                } else if (message2.getContent() instanceof TextMessage) {
                    TextMessage content = (TextMessage) message2.getContent();
                    if (cmb != null) {
                        cmb.setText(content.getContent());
                        ToastUtil.show("\u590d\u5236\u6210\u529f");
                    }
                } else if (message2.getContent() instanceof ReferenceMessage) {
                    ReferenceMessage content = (ReferenceMessage) message2.getContent();
                    if (cmb != null) {
                        ToastUtil.show("\u590d\u5236\u6210\u529f");
                        cmb.setText(content.getEditSendText());
                    }
                }

                break;
            case R.id.ll_delete:
                // Deletion waits for confirmation in the dialog; DeleteMessageListener does the
                // work.
                CommonDialog.showCancel(getFragmentManager(), new DeleteMessageListener(RongConversationFragment.this, message2), "\u786e\u8ba4\u5220\u9664\u8be5\u6761\u6d88\u606f?", "\u5220\u9664");
                StatsAgent.getInstance().onEvent("1039");
                break;
            case R.id.ll_withdraw:
                // Recall is refused while the network is unavailable. Otherwise the elapsed time
                // is now minus getDeltaTime minus the sent time, and recall runs only at 120,000
                // ms or less. For example, a check at T + 90,000 with delta 0 for a message sent
                // at T gives 90,000, so recall proceeds.
                if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE) {
                    ToastUtil.show("\u7f51\u7edc\u4e0d\u7a33\u5b9a,\u8bf7\u91cd\u8bd5");
                } else {
                    long deltaTime = RongIM.getInstance().getDeltaTime();
                    long recallTime = System.currentTimeMillis() - deltaTime - message2.getSentTime();
                    boolean conditionValue = recallTime <= 120000;
                    if (conditionValue) {
                        RongIM.getInstance().recallMessage(message2, getRecallHint(requireContext(), message2));
                    } else {
                        ToastUtil.show("\u6b64\u6d88\u606f\u4e0d\u53ef\u64a4\u56de");
                    }

                }

                break;
            case R.id.ll_yingyong:
                contentFragment.showReference(UIMessage.obtain(message2));
                break;
        }

    }

    /**
     * Returns the 55 dp height in px when it hides the row and 0 when it shows it;
     * showLongActionPop takes that off the popup width. Rows with other ids are left unchanged and
     * return 0.
     */
    @TryCatchHandler
    public int setPopStyleByMsg(View child) {
        Message message2 = (Message) child.getTag();
        int viewHeight = 0;
        switch (child.getId()) {
            case R.id.ll_copy:
                // Copy needs text or reference content, a non-encrypted conversation and content
                // that is not destruct.
                if ((message2.getContent() instanceof TextMessage || message2.getContent() instanceof ReferenceMessage) &&
                        !message2.getConversationType().equals(Conversation.ConversationType.ENCRYPTED) &&
                        !message2.getContent().isDestruct()) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                    viewHeight = DensityUtil.dpToPx(55f);
                }
                break;
            case R.id.ll_withdraw:
                long deltaTime = RongIM.getInstance().getDeltaTime();
                long recallTime = System.currentTimeMillis() - deltaTime;
                // Recall is offered only for messages that are neither sending nor failed. They
                // must be sent within 120,000 ms by delta-adjusted time, sent by the current user,
                // and outside the listed service, system and chatroom types. The same two-minute
                // limit is checked again on click.
                boolean isValidTime = !(message2.getSentStatus().equals(Message.SentStatus.SENDING) || message2.getSentStatus().equals(Message.SentStatus.FAILED));

                boolean conditionValue = recallTime - message2.getSentTime() <= 120000;
                if (isValidTime && conditionValue && message2.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId()) && !message2.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE) && !message2.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE) && !message2.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE) && !message2.getConversationType().equals(Conversation.ConversationType.SYSTEM) && !message2.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                    viewHeight = DensityUtil.dpToPx(55f);
                }
                break;
            case R.id.ll_yingyong:
                boolean isValidTime2 = !(message2.getSentStatus().equals(Message.SentStatus.FAILED));

                boolean isSupportReference = false;
                // isSupportReference becomes true for encrypted, public-service and
                // customer-service chats, and the row shows only while it is false. The message
                // must also not have failed, must not be destruct, and must be text, image, file,
                // rich content or reference.
                if (message2.getConversationType().equals(Conversation.ConversationType.ENCRYPTED) || message2.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE) || message2.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE) || message2.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {

                    isSupportReference = true;
                }
                boolean isDestruct = message2.getContent().isDestruct();
                boolean isSupportReference2 = (message2.getContent() instanceof TextMessage) || (message2.getContent() instanceof ImageMessage) || (message2.getContent() instanceof FileMessage) || (message2.getContent() instanceof RichContentMessage) || (message2.getContent() instanceof ReferenceMessage);
                if (isValidTime2 && isSupportReference2 && !isSupportReference && !isDestruct) {
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.GONE);
                    viewHeight = DensityUtil.dpToPx(55f);
                }
                break;
        }

        return viewHeight;
    }

}
