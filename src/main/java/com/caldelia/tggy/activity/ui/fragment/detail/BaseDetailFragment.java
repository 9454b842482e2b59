/*
 * Base for a peer profile screen with two overlaid title bars that cross-fade as the page scrolls,
 * a list of the peer's recent posts, report and blacklist actions, and entry points to chat and
 * share. peerInfo comes from the "data" argument or from bindPeerInfo, and bindPeerInfo either
 * fetches contact details first or goes straight to initData. initData configures the views from
 * peerInfo and starts loadDynamics. Network results return through ResponseCallback or
 * ContactInfo.ContactCallback objects, and the static nested callbacks keep a reference to the
 * fragment and update its blacked flag and title bars. ShowContactEvents aimed at chat trigger a
 * contact refresh, and a denial is reposted as a sticky ContactResultEvent.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import com.business.event.BaseEvent;
import com.business.network.RequestHelper;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.ui.bar.StatusBarFactory;
import com.business.ui.bar.StatusBarController;
import com.business.util.ResUtil;
import com.business.util.ToastUtil;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.ContactResultEvent;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.adapter.DynamicDetailAdapter;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.home.DynamicFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTitleBar;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.user.UserContactDialogFragment;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.helper.ContactInfo;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastSelfPeerResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;

public abstract class BaseDetailFragment extends BaseFragment implements DetailTitleBar.TitleBarCallback {

    @BindView(R.id.title_bar)
    DetailTitleBar titleBar;
    @BindView(R.id.title_bar_1)
    DetailTitleBar titleBar1;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Injected from the "data" argument or replaced by bindPeerInfo; initData, the click handlers,
     * the event handler and the callbacks all dereference peerInfo.data, so it must be set first.
     */
    @Autowired(name = "data")
    PeerInfoBasicResponse peerInfo;
    /**
     * Starts false and is flipped only by a successful add or remove callback; onBlacklist reads
     * it to pick which request to send.
     */
    boolean blacked;
    @BindView(R.id.ll_report)
    View report;
    @BindView(R.id.detail_bottom)
    View detailBottomView;
    @BindView(R.id.dynamic_list)
    RecyclerView recyclerView;
    @BindView(R.id.dynamic_title)
    View dynamicTitle;
    @BindView(R.id.more_dynamic)
    View moreDynamic;
    @BindView(R.id.dynamic_not_data)
    View dynamic_not_data;

    /**
     * Container for the peer's report text; its child R.id.text receives report_text in initData.
     */
    @BindView(R.id.reportText)
    View view;

    /**
     * With permission 1 the contact is fetched first, but only while the fragment is attached; if
     * it is not attached, initData never runs for this call. A grant copies the wechat value into
     * info, which is now also peerInfo, and shows the contact dialog before initData; a denial
     * only runs initData. Both branches are skipped when the activity is no longer alive. Any
     * other permission value runs initData immediately.
     */
    public void bindPeerInfo(PeerInfoBasicResponse info, int permission) {
        this.peerInfo = info;
        if (permission == 1) {
            if (isAdded()) {
                ContactInfo.fetchContact(peerInfo.data.peer_uid, peerInfo.data.nickname, 2, 1, new ContactInfo.ContactCallback() {

                    @Override
                    public void onGranted(PeerContactV2Response response) {
                        if (isActivityAlive()) {
                            info.data.wechat = response.data.wechat;
                            UserContactDialogFragment.show13(BaseDetailFragment.this.getChildFragmentManager(),
                                    info.data.wechat, response.data.activity_content.confirm_content);
                            initData();
                        }
                    }

                    @Override
                    public void onDenied(PeerContactV2Response response) {
                        if (isActivityAlive()) {
                            initData();
                        }
                    }
                });
            }
        } else {
            initData();
        }
    }

    /**
     * Requests the peer's posts and rebuilds the list on each success with a new adapter and
     * layout manager, so repeated calls replace the list rather than append to it.
     */
    public void loadDynamics() {
        registerSubscriber(ApiClient.getInstance()
                        .broadcastApi
                        .getPeerBroadcasts(0, peerInfo.data.peer_uid, null, 2),
                new ResponseCallback<GetBroadcastSelfPeerResponse>() {
                    @Override
                    public Class<GetBroadcastSelfPeerResponse> getResponseClass() {
                        return GetBroadcastSelfPeerResponse.class;
                    }

                    @Override
                    public void onSuccess(GetBroadcastSelfPeerResponse response) {
                        ArrayList<Object> dynamicList = new ArrayList<>();
                        dynamicList.addAll(response.data.data);
                        DynamicDetailAdapter adapter = new DynamicDetailAdapter(BaseDetailFragment.this, dynamicList);
                        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
                        recyclerView.setAdapter(adapter);
                        boolean hasDynamic = !dynamicList.isEmpty();
                        // More is shown only when at least one post arrived and the server reports
                        // more pages; an empty page hides it even if the paging flag is set.
                        boolean hasMore = hasDynamic && response.isPagingHasMore();
                        moreDynamic.setVisibility(hasMore ? View.VISIBLE : View.GONE);

                        // Exactly one of the list and the empty-state view is visible after a
                        // success.
                        recyclerView.setVisibility(hasDynamic ? View.VISIBLE : View.GONE);
                        dynamic_not_data.setVisibility(hasDynamic ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError pu) {
                        // A failure hides the section title and the more link but leaves the list
                        // and empty-state views as they were.
                        moreDynamic.setVisibility(View.GONE);
                        dynamicTitle.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void back() {
        // Finishes the whole host activity rather than popping this fragment; does nothing while
        // the fragment is detached and the host is null.
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // 随滚动距离渐变切换两个标题栏，并调整状态栏样式
    private void updateTitleAlpha(int y) {
        // A status bar controller is created on every scroll update. Past 1000 px the second bar
        // is fully shown and the status bar uses light mode; below that, y is scaled to 0..256, so
        // dark mode lasts while alpha is under 128, which is up to y = 499.
        StatusBarController statusBar = (StatusBarController) StatusBarFactory.create(getHostActivity(), 2);
        if (y > 1000) {
            statusBar.setDarkMode(getHostActivity(), false);
            titleBar.setAlpha(0f);
            titleBar1.setAlpha(1f);
        } else {
            // Integer truncation applies: y = 200 gives 200 * 256 / 1000 = 51.2, stored as 51.
            int alpha = (int) (y * 256f / 1000f);
            statusBar.setDarkMode(getHostActivity(), alpha < 128);
            float percent = 1f * alpha / 256;
            // Below 50 px the first bar stays fully opaque and the second stays hidden.
            if (y < 50) {
                titleBar.setAlpha(1f);
                titleBar1.setAlpha(0f);
            } else {
                // Worked example with y = 200: percent = 51 / 256 ≈ 0.199, the first bar gets 1 −
                // 0.199 − 0.5 ≈ 0.30 and the second bar gets ≈ 0.20. At y = 50 the first bar drops
                // straight from 1 to about 0.45.
                titleBar.setAlpha(1f - percent - 0.5f);
                titleBar1.setAlpha(percent);
            }
        }
    }

    /**
     * Its signature matches NestedScrollView.OnScrollChangeListener so initData can pass it as a
     * method reference; only the vertical offset is used.
     */
    private void onScrollChanged(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateTitleAlpha(scrollY);
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        if (event instanceof ShowContactEvent) {
            if (((ShowContactEvent) event).type == 2
                    && ((ShowContactEvent) event).target.equals(PayManager.SOURCE_CHAT)) {
                ContactInfo.refreshContact(peerInfo.data.peer_uid, peerInfo.data.nickname,1, 1, new ContactInfo.ContactCallback() {
                    @Override
                    public void onGranted(PeerContactV2Response response) {

                    }

                    @Override
                    public void onDenied(PeerContactV2Response response) {
                        if (response == null) {
                            return;
                        }
                        // Posted sticky so that a subscriber registering after this point still
                        // receives the result; a null response posts nothing.
                        postStickyEvent(new ContactResultEvent(response, PayManager.SOURCE_CHAT));
                    }
                });
            } else if (((ShowContactEvent) event).type == 3 && ((ShowContactEvent) event).target.equals(PayManager.SOURCE_CHAT)) {
                ContactInfo.refreshContact(peerInfo.data.peer_uid, peerInfo.data.nickname,1, 0, new ContactInfo.ContactCallback() {
                    @Override
                    public void onGranted(PeerContactV2Response response) {

                    }

                    @Override
                    public void onDenied(PeerContactV2Response response) {
                        if (response == null) {
                            return;
                        }
                        postStickyEvent(new ContactResultEvent(response, PayManager.SOURCE_CHAT));
                    }
                });
            }
        }
    }

    /**
     * Because blacked changes only when a request succeeds, a second tap before the first response
     * returns sends the same add or remove request again.
     */
    @Override
    @UmengAnalysis(eventName = "detail_page_operation", eventType = "detail_click_black", type = UmengAnalysisType.INC_EVENT)
    public void onBlacklist() {
        if (!blacked) {
            RequestHelper.execute(ApiClient.getInstance()
                            .blacklistApi
                            .add(peerInfo.data.peer_uid),
                    new AddBlackCallback(this));
        } else {
            RequestHelper.execute(ApiClient.getInstance()
                            .blacklistApi
                            .remove(peerInfo.data.peer_uid),
                    new RemoveBlackCallback(this));
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // isMale is simply "not female", so any non-female value counts as male here.
        boolean isMale = !Gender.isFemale(peerInfo.data.sex);
        scrollView.setOnScrollChangeListener(
                this::onScrollChanged);
        titleBar1.setAlpha(0f);
        titleBar.setAlpha(1f);
        // Non-female peers get 0 in place of the third drawable on both bars.
        titleBar.setup(R.drawable.homepage_arrow1, R.drawable.ic_profile_share_n,
                isMale ? 0 : R.drawable.ic_profile_syh, null);
        titleBar1.setup(R.drawable.ic_nav_arrow1_n, R.drawable.ic_profile1_share_n,
                isMale ? 0 : R.drawable.ic_profile1_syh,
                ResUtil.getString(R.string.detail_person));

        titleBar.setCallback(this);
        titleBar1.setCallback(this);

        // This reduces to visible exactly when the peer is female, because isMale is false
        // whenever the outer test passes. The report button set below also requires a reportable,
        // unrestricted, female peer, and uses INVISIBLE rather than GONE so its layout space stays
        // reserved.
        detailBottomView.setVisibility(Gender.isFemale(peerInfo.data.sex)? (isMale ? View.GONE : View.VISIBLE) : View.GONE);
        // 可举报的用户显示举报按钮
        report.setVisibility(Gender.isReportable(peerInfo.data.sex) &&
                !AccountManager.getInstance().isRestricted()
                && Gender.isFemale(peerInfo.data.sex)? View.VISIBLE : View.INVISIBLE);
        // Every initData call reloads the posts, including each reload triggered by bindPeerInfo.
        loadDynamics();
        if (!TextUtils.isEmpty(peerInfo.data.report_text)) {
            ((TextView) view.findViewById(R.id.text)).setText(peerInfo.data.report_text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.more_dynamic)
    @UmengAnalysis(eventName = "detail_page_operation", type = UmengAnalysisType.INC_EVENT, eventType = "detail_click_more_dynamic")
    void moreDynamic() {
        // Opens the peer's full post list, passing an empty string as the second argument.
        FragmentNavigator.start(this,
                DynamicFragment.newOtherDynamicIntent(peerInfo.data.peer_uid, ""));
    }

    @OnClick(2131363108)
    @UmengAnalysis(eventName = "detail_page_operation", type = UmengAnalysisType.INC_EVENT, eventType = "detail_report")
    @Override
    public void report() {
        if (Gender.isFemale(peerInfo.data.sex)) {
            RequestHelper.execute(ApiClient.getInstance()
                            .homepageApi
                            .getReportInfo(peerInfo.data.peer_uid),
                    new ReportPermissionCallback(this));
        } else {
            ToastUtil.showRes(R.string.samesex_prohibition);
        }
    }

    @UmengAnalysis(eventName = "detail_page_operation", type = UmengAnalysisType.INC_EVENT, eventType = "detail_click_chat")
    @OnClick(R.id.chat)
    void chat() {
        StatsAgent.getInstance().onEvent("1021");
        // The permission check decides through ChatCallback whether to open the conversation or
        // show the VIP dialog.
        ContactInfo.checkChat(peerInfo.data.peer_uid, peerInfo.data.nickname ,1, new ChatCallback(this));
    }

    @Override
    public void share() {
        // The share dialog needs the child fragment manager, so nothing happens while the fragment
        // is detached.
        if (isAdded()) {
            StatsAgent.getInstance().onEvent("1015");
            ShareDialogFragment.showNonNewUserDialog(getChildFragmentManager(), "1");
        }
    }

    /**
     * Static nested class holding an explicit fragment reference. It toggles blacked instead of
     * setting it to true, so the flag keeps matching the branch onBlacklist takes next. A failure
     * changes nothing and shows nothing.
     */
    static class AddBlackCallback implements ResponseCallback<EmptyStringResponse> {
        final BaseDetailFragment target;

        AddBlackCallback(BaseDetailFragment target) {
            this.target = target;
        }

        @Override
        public Class<EmptyStringResponse> getResponseClass() {
            return EmptyStringResponse.class;
        }

        @Override
        public void onSuccess(EmptyStringResponse response) {
            ToastUtil.showText("添加成功");
            target.blacked = !target.blacked;
            target.titleBar.setBlack(target.blacked);
            target.titleBar1.setBlack(target.blacked);
        }

        @Override
        public void onFailure(Throwable e, RequestError pu) {

        }
    }

    /**
     * Mirror of AddBlackCallback for removal: on success it toggles blacked back and updates both
     * title bars, and on failure it leaves the state untouched.
     */
    static class RemoveBlackCallback implements ResponseCallback<EmptyStringResponse> {
        final BaseDetailFragment target;

        RemoveBlackCallback(BaseDetailFragment target) {
            this.target = target;
        }

        @Override
        public Class<EmptyStringResponse> getResponseClass() {
            return EmptyStringResponse.class;
        }

        @Override
        public void onSuccess(EmptyStringResponse response) {
            ToastUtil.showText("成功移除");
            target.blacked = !target.blacked;
            target.titleBar.setBlack(target.blacked);
            target.titleBar1.setBlack(target.blacked);
        }

        @Override
        public void onFailure(Throwable e, RequestError pu) {

        }
    }

    /**
     * Handles the report-info response only while the activity is alive. Permission 1 opens the
     * report screen with the returned data, and otherwise a non-empty report_msg is shown as a
     * toast. Any other case, and any failure, does nothing.
     */
    static class ReportPermissionCallback implements ResponseCallback<GetCommentResponse> {
        final BaseDetailFragment target;

        ReportPermissionCallback(BaseDetailFragment target) {
            this.target = target;
        }

        @Override
        public Class<GetCommentResponse> getResponseClass() {
            return GetCommentResponse.class;
        }

        @Override
        public void onSuccess(GetCommentResponse response) {
            if (target.isActivityAlive()) {
                GetCommentResponse.Data data = response.data;
                if (data.report_permission == 1) {
                    FragmentNavigator.start(target,
                            UserReportFragment.newIntentForUser(target.peerInfo.data.peer_uid, data));
                } else if (!TextUtils.isEmpty(data.report_msg)) {
                    ToastUtil.showText(response.data.report_msg);
                }
            }
        }

        @Override
        public void onFailure(Throwable e, RequestError pu) {

        }
    }

    /**
     * On a grant, opens a private RongIM conversation with the peer's uid and nickname, passing
     * the contact response under "hasPermission" in the bundle; it is skipped when there is no
     * host activity. On a denial, a null response is ignored; otherwise the VIP dialog opens with
     * the response data and the chat source.
     */
    static class ChatCallback implements ContactInfo.ContactCallback {
        final BaseDetailFragment target;

        ChatCallback(BaseDetailFragment target) {
            this.target = target;
        }

        @Override
        public void onGranted(PeerContactV2Response response) {
            FragmentActivity activity = target.getHostActivity();
            if (activity != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("hasPermission", response);
                RongIM.getInstance().startConversation(activity,
                        Conversation.ConversationType.PRIVATE,
                        target.peerInfo.data.peer_uid,
                        target.peerInfo.data.nickname,
                        bundle);
            }
        }

        @Override
        public void onDenied(PeerContactV2Response response) {
            if (response == null) {
                return;
            }
            VipDialogHelper.show(target.getFragmentManager(), response.data, PayManager.SOURCE_CHAT);
        }
    }
}
