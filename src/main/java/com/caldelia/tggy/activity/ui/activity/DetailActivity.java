/*
 * Shows a peer's profile: it reads the peer id from the launch intent, requests basic peer info,
 * and hosts a fragment chosen by the peer's sex that is created on the first successful load and
 * rebound on later ones. Reloads come from the next-click callback, pay result events and contact
 * events, each passing a LOAD_ constant to the fragment. The loading flag keeps one request at a
 * time, and peerInfo holds the last successful response for the VIP dialog close callback and the
 * post-pay contact flow. A failed load closes the screen, reuses the error body as a success, or
 * shows a title bar.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.stats.Analytics;
import com.business.stats.AnalyticsParams;
import com.business.event.BaseEvent;
import com.business.network.JsonParser;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.fragment.detail.BaseDetailFragment;
import com.caldelia.tggy.activity.ui.fragment.detail.DetailFemaleFragment;
import com.caldelia.tggy.activity.ui.fragment.detail.DetailMaleFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTitleBar;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.util.ContactHelper;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.homepage.PeerInfoBasicRequest;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.view.widget.TitleBar;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

@Route(path = "/yueniao/DetailActivity")
public class DetailActivity extends BaseActivity implements DetailTitleBar.TitleBarCallback {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.detail_titlebar)
    DetailTitleBar detailTitleBar;

    /**
     * Sent as peer_uid in every info request and also used for the report check and analytics.
     */
    @Autowired(name = "name")
    String peerUid;


    /**
     * Used only for the first request from initData; at that point no fragment exists yet, so this
     * type is not passed to bindPeerInfo.
     */
    private static final int LOAD_INITIAL = -1;

    /**
     * Load types handed to bindPeerInfo on reloads; which one is used depends on the event that
     * triggered the reload.
     */
    public static final int LOAD_AFTER_PAY = 1;
    public static final int LOAD_AFTER_PAY_FAILED = 2;
    public static final int LOAD_ON_RESUME = 3;
    /**
     * Created once on the first successful load; later loads rebind it rather than replacing it.
     */
    private BaseDetailFragment detailFragment;
    /**
     * Null until a load succeeds; closeListener and the post-pay contact request dereference it.
     */
    private PeerInfoBasicResponse peerInfo;
    /**
     * True while a request is in flight; loadPeerInfo calls made meanwhile are dropped, not
     * queued.
     */
    private boolean loading;

    @Autowired(name = "data")
    String entrySource;

    private VipDialogHelper.CloseCallback closeListener = new VipDialogHelper.CloseCallback() {
        @Override
        public void close() {
            // Closes the screen when the response asks to return to the last page or does not
            // grant permission; otherwise the profile stays open after the VIP dialog closes.
            if (Gender.isEnabled(peerInfo.data.back_last_page)
                    || !Gender.isEnabled(peerInfo.data.permission)) {
                finish();
            }
        }
    };

    private void loadPeerInfo(int loadType) {
        if (loading) {
            return;
        }
        showLoadingDialog(false, false);
        loading = true;
        PeerInfoBasicRequest request = new PeerInfoBasicRequest();
        request.peer_uid = peerUid;
        postEventWithCallback(request, new ResponseCallback<PeerInfoBasicResponse>() {
            @Override
            public Class<PeerInfoBasicResponse> getResponseClass() {
                return PeerInfoBasicResponse.class;
            }

            @Override
            public void onSuccess(PeerInfoBasicResponse response) {
                dismissLoadingDialog();
                // Code 10010 still renders the profile but also opens the VIP dialog; onError
                // reaches this path too when it parses an error body.
                if (response.code == 10010) {
                    VipDialogHelper.show(getSupportFragmentManager(), response.data, "11", closeListener);
                }
                // On the first success the whole response becomes the fragment's "data" argument
                // and loadType is not used.
                if (detailFragment == null) {
                    boolean female = Gender.isFemale(response.data.sex);
                    detailFragment = female ? (new DetailFemaleFragment()) : (new DetailMaleFragment());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", response);
                    detailFragment.setArguments(bundle);
                    // commitNowAllowingStateLoss attaches the fragment at once and does not throw
                    // if the activity state was already saved.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.user_content, detailFragment)
                            .commitNowAllowingStateLoss();
                } else {
                    detailFragment.bindPeerInfo(response, loadType);
                }
                peerInfo = response;
                loading = false;
                hideErrorView();
                // The plain title bar is hidden on success; only a default-case error shows it
                // again.
                titleBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e, final RequestError error) {
                dismissLoadingDialog();
                // Cleared before the switch so the 10010 branch can run onSuccess and later
                // reloads are not blocked.
                loading = false;
                showLoadingView();
                switch (error.code) {
                    case 10002:
                        finish();
                        break;
                    // onSuccess checks the parsed code, so a body carrying 10010 also opens the
                    // VIP dialog.
                    case 10010:
                        // the error body still carries the peer info
                        onSuccess(JsonParser.fromJson(error.body, PeerInfoBasicResponse.class));
                        break;
                    default:
                        // Other codes fall back on bizCode: 10001 shows the deactivated-account
                        // message and the detail title bar wired to this activity's callbacks,
                        // anything else shows the plain title bar.
                        if (error.bizCode == 10001) {
                            showErrorMessage("该用户已被注销");
                            detailTitleBar.setVisibility(View.VISIBLE);
                            detailTitleBar.setCallback(DetailActivity.this);
                            detailTitleBar.updateBar(R.drawable.ic_nav_arrow1_n, 0, R.drawable.ic_profile1_syh, "用户详情", false);
                        } else {
                            titleBar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        loadPeerInfo(LOAD_INITIAL);
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty entrySource is tracked as "other".
        map.put("type",!TextUtils.isEmpty(entrySource)?entrySource:"other");
        Analytics.track("toDetail", map);
    }

    @Override
    public boolean needsServices() {
        return true;
    }

    @Override
    public String getCacheKey() {
        return "11";
    }

    @Override
    public AnalyticsParams createCallback() {
        // position is the entry source and targetId the viewed peer; either is null if its extra
        // was absent.
        return AnalyticsParams.create()
                .put("position", entrySource)
                .put("targetId", peerUid);
    }

    @Override
    public void onNextClick() {
        super.onNextClick();
        // Reloads after the base handling, marked LOAD_ON_RESUME for the fragment.
        loadPeerInfo(LOAD_ON_RESUME);
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void share() {

    }

    @Override
    public void report() {
        // report_permission 1 opens the report screen with the returned data; otherwise a
        // non-empty report_msg is toasted, and request errors are ignored.
        RequestExecutor.execute(ApiClient.getInstance().homepageApi.getComment(peerUid), new ResponseCallback<GetCommentResponse>() {
            @Override
            public Class<GetCommentResponse> getResponseClass() {
                return GetCommentResponse.class;
            }

            @Override
            public void onSuccess(GetCommentResponse response) {
                GetCommentResponse.Data data = response.data;
                if (data.report_permission == 1) {
                    FragmentNavigator.navigate(DetailActivity.this, UserReportFragment.newIntentForUser(peerUid, data));
                } else if (!TextUtils.isEmpty(data.report_msg)) {
                    ToastUtil.show(response.data.report_msg);
                }
            }

            @Override
            public void onError(Throwable e, RequestError error) {
            }
        });
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onBlacklist() {

    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        if (event instanceof PayResultEvent) {
            PayResultEvent resultEvent = (PayResultEvent) event;
            // Only target 1 reloads: PAY_TAG_1 as LOAD_AFTER_PAY, PAY_TAG_2 or any other tag as
            // LOAD_AFTER_PAY_FAILED.
            if (resultEvent.target == 1) {
                int loadType;
                if (TextUtils.equals(resultEvent.tag, PayManager.PAY_TAG_1)) {
                    loadType = LOAD_AFTER_PAY;
                } else if (TextUtils.equals(resultEvent.tag, PayManager.PAY_TAG_2)) {
                    loadType = LOAD_AFTER_PAY_FAILED;
                    // PAY_TAG_2 also requests the peer's contact and on success opens a private
                    // chat with the response under "hasPermission"; peerInfo must already be
                    // loaded here.
                    ContactHelper.requestContact(peerInfo.data.peer_uid, peerInfo.data.nickname, 1, 1, new ContactHelper.ContactCallback() {
                        @Override
                        public void onSuccess(PeerContactV2Response contactResponse) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("hasPermission", contactResponse);
                            RongIM.getInstance().startConversation(DetailActivity.this, Conversation.ConversationType.PRIVATE, peerInfo.data.peer_uid, peerInfo.data.nickname, bundle);
                        }

                        @Override
                        public void onError(PeerContactV2Response contactResponse) {

                        }
                    });

                } else {
                    loadType = LOAD_AFTER_PAY_FAILED;
                }
                // Runs right away, without waiting for the contact request, and is skipped if a
                // load is still in flight.
                loadPeerInfo(loadType);
            }
        } else if (event instanceof ShowContactEvent) {
            ShowContactEvent showContactEvent = (ShowContactEvent) event;
            // Only type 1 reloads, as LOAD_AFTER_PAY; other types are ignored.
            if (showContactEvent.type == 1) {
                loadPeerInfo(LOAD_AFTER_PAY);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
