/*
 * Shows a peer's detail page (photos, top info, basic info, tags) and turns the user's taps into
 * contact, comment and album-unlock requests. initData binds every view from peerInfo and may show
 * a one-time dialog to logged-out users. Taps then reach clickWechat, requestCommentList or
 * unlockAlbum, whose callbacks open dialogs or post sticky events. handleMainEvent re-requests
 * contact details for ShowContactEvent actions 2 and 3, and refreshes the cached VIP flag after a
 * PayResultEvent with status 1. The named nested callbacks hold the fragment and check isAdded
 * before using its child fragment manager.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import com.business.network.RequestHelper;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.event.EventBusUtil;
import com.business.event.BaseEvent;
import com.business.util.ToastUtil;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.UmengAnalysisType;
import com.business.aop.annotation.SingleClick;
import com.business.aop.annotation.UmengAnalysis;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.event.ContactResultEvent;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.fragment.dialog.UserEvaluateDialogFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.detail.CommonInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleCommonInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleInfoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailFemaleTopView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailPhotoView;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTags;
import com.caldelia.tggy.business.dialog.BgDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.UserContactDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ContactRepository;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.util.RelationHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetCommentResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.net.response.user.UserIndexResponse;

import java.util.List;

public class DetailFemaleFragment extends BaseDetailFragment implements CommonInfoView.InfoCallback {

    /**
     * Preference flag read in initData with a default of false. Once it is stored as true, the
     * background dialog is skipped on every later open.
     */
    private static final String BENREN_FIRST_SHOW_KEY = "KEY_BENREN_FIRST_SHOW";

    @BindView(R.id.photo_view)
    DetailPhotoView photoView;
    @BindView(R.id.basic_top)
    DetailFemaleTopView basicTop;
    @BindView(R.id.top_info)
    DetailFemaleCommonInfoView topInfo;
    @BindView(R.id.personal_basic_info)
    DetailFemaleInfoView basicInfo;
    @BindView(R.id.personal_info)
    DetailTags personalInfo;
    @BindView(R.id.look_wechat)
    View look_wechat;
    @BindView(R.id.content)
    View content;

    /**
     * Called by the top info view, which receives this fragment through bind and setCallback. It
     * only starts loading comments; the evaluate dialog opens later, when CommentCallback gets the
     * list.
     */
    @UmengAnalysis(eventName = "detail_page_operation", eventType = "detail_click_pingjia", type = UmengAnalysisType.INC_EVENT)
    @Override
    @SingleClick
    public void onEvaluate() {
        requestCommentList();
    }

    @Override
    @SingleClick
    public void onAction() {
        // Passing a null view lets clickWechat tell this path apart from a tap on the look_wechat
        // button: the stats event records position "1" here and "2" for the button.
        clickWechat(null);
    }

    /**
     * Re-reads the user index and caches is_vip == 1 in AccountManager.isVip, which unlockAlbum
     * reads to choose a direct order or the pay dialog. Errors are ignored, so the previous flag
     * stays.
     */
    private void refreshVipStatus() {
        RequestHelper.request(errorTipHelper.userApi.getUserIndex(), new ResponseCallback<UserIndexResponse>() {
            @Override
            public Class<UserIndexResponse> getResponseClass() {
                return UserIndexResponse.class;
            }

            @Override
            public void onSuccess(UserIndexResponse response) {
                AccountManager.getInstance().isVip = response.data.self_info.is_vip == 1;
            }

            @Override
            public void onError(Throwable t, RequestError error) {

            }
        });
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        // The base class handles every event first; this override only adds contact and payment
        // handling on top.
        super.handleMainEvent(event);
        if (event instanceof ShowContactEvent) {
            ShowContactEvent showEvent = (ShowContactEvent)event;
            // Actions 2 and 3 in the CONTACT scene differ only in the fourth argument to
            // requestContactWithType (1 here, 0 below). Any other action or scene does nothing.
            if (showEvent.action == 2 && showEvent.scene.equals(PayManager.CONTACT)) {
                PeerInfoBasicResponse.Data data = peerInfo.data;
                ContactRepository.requestContactWithType(data.peer_uid, data.nickname, 2, 1, new ContactRepository.ContactCallback() {
                    @Override
                    public void onSuccess(PeerContactV2Response response) {
                        if (response == null) return;

                        // The contact result is posted as a sticky ContactResultEvent tagged with
                        // the CONTACT scene. A null response posts nothing.
                        postStickyEvent(new ContactResultEvent(response, PayManager.CONTACT));
                    }

                    @Override
                    public void onError(PeerContactV2Response response) {
                        // Any code other than 10010 shows the contact dialog with the returned
                        // wechat and confirm text if the fragment is attached, and calls back() if
                        // it is not. Code 10010 posts ShowContactEvent(1) instead.
                        if (response.code != 10010) {
                            if (isAdded()) {
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                PeerContactV2Response.Data contactData = response.data;
                                UserContactDialogFragment.show13(childFragmentManager, contactData.wechat, contactData.activity_content.confirm_content);
                            } else {
                                back();
                            }
                        } else {
                            postStickyEvent(new ShowContactEvent(1));
                        }
                    }
                });
            } else if (showEvent.action == 3 && showEvent.scene.equals(PayManager.CONTACT)) {
                PeerInfoBasicResponse.Data data = peerInfo.data;
                // Same flow as action 2, but with 0 as the fourth argument.
                ContactRepository.requestContactWithType(data.peer_uid, data.nickname, 2, 0, new ContactRepository.ContactCallback() {
                    @Override
                    public void onSuccess(PeerContactV2Response response) {
                        if (response == null) return;

                        postStickyEvent(new ContactResultEvent(response, PayManager.CONTACT));
                    }

                    @Override
                    public void onError(PeerContactV2Response response) {
                        if (response.code != 10010) {
                            if (isAdded()) {
                                FragmentManager childFragmentManager = getChildFragmentManager();
                                PeerContactV2Response.Data contactData = response.data;
                                UserContactDialogFragment.show13(childFragmentManager, contactData.wechat, contactData.activity_content.confirm_content);
                            } else {
                                back();
                            }
                        } else {
                            postStickyEvent(new ShowContactEvent(1));
                        }
                    }
                });
            }
        } else if (event instanceof PayResultEvent && ((PayResultEvent)event).status == 1) {
            refreshVipStatus();
        }
    }

    @UmengAnalysis(eventName = "detail_page_operation", eventType = "detail_click_wechat", type = UmengAnalysisType.INC_EVENT)
    @OnClick(R.id.look_wechat)
    void clickWechat(View view) {
        // view is null only when onAction calls this method, which gives position "1". A tap on
        // look_wechat passes the button, which gives position "2".
        StatsAgent.getInstance().onEvent("1020",
                EventParams.builder().put("position", view == null ? "1" : "2"));

        PeerInfoBasicResponse.Data data = peerInfo.data;
        // On success ContactCallback opens the VIP dialog with the contact data. Its error
        // handling uses the same 10010 split as handleMainEvent.
        ContactRepository.requestContact(data.peer_uid, data.nickname, 2, new ContactCallback(this));
    }

    private void requestCommentList() {
        StatsAgent.getInstance().onEvent("1019");
        // A same-sex peer is blocked with a toast unless RelationHelper reports a relation with
        // the current uid. For example, same sex and unrelated shows the toast and sends no
        // request, while an opposite-sex peer always goes through.
        if (!Gender.isOppositeSex(peerInfo.data.sex) && !RelationHelper.isRelated(peerInfo.data.peer_uid, AccountManager.getInstance().getUid())) {
            ToastUtil.show(R.string.samesex_prohibition);
            return;
        }
        registerSubscriber(ApiClient.getInstance().commentApi.getComments(peerInfo.data.peer_uid), new CommentCallback(this));
    }


    private void unlockAlbum() {
        // Unlike requestCommentList, there is no relation exemption here: every same-sex peer gets
        // the toast.
        if (!Gender.isOppositeSex(peerInfo.data.sex)) {
            ToastUtil.show("同性不支持此操作");
            return;
        }

        // VIP users create an order of type 21 for the peer right away, and success posts a sticky
        // album PayResultEvent. Order errors are ignored.
        if (AccountManager.getInstance().isVip) {
            registerSubscriber(ApiClient.getInstance().orderApi.createOrder(21, peerInfo.data.peer_uid), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    EventBusUtil.postStickyEvent(new PayResultEvent(3, 1, PayManager.ALBUM));
                }

                @Override
                public void onError(Throwable t, RequestError error) {

                }
            });
        } else {
            // getChildFragmentManager throws when the fragment is detached, so the pay dialog is
            // skipped in that case. The dialog takes the peer's price, order type and deposit
            // count.
            if (!isAdded()) return;
            //相册解锁直接走支付流程
            PeerInfoBasicResponse.Data data = peerInfo.data;
            PayDialogFragment.showPayDialogWithTitle(getChildFragmentManager(), data.price, data.order_type, false, data.peer_uid, null, data.real_deposit_num, PayManager.ALBUM_DIALOG, "解锁相册");
        }
    }

    private void bindDetailViews() {
        basicTop.setData(peerInfo);
        topInfo.bind(peerInfo, this);
        basicInfo.setData(peerInfo);
        personalInfo.setData(peerInfo);

        // Date types and labels are each joined the same way: empty items are skipped and every
        // kept item gets three trailing spaces. For example, ["a", "", "b"] gives "a   b   ". A
        // null or empty list leaves the builder empty.
        List<String> dateTypes = ProfileOptions.getInstance().parseDateTypes(peerInfo.data.date_type);
        StringBuilder dateType = new StringBuilder();
        if (dateTypes != null && !dateTypes.isEmpty()) {
            for (String item : dateTypes) {
                if (TextUtils.isEmpty(item)) continue;
                dateType.append(item).append("   ");
            }
        }

        List<String> labels = ProfileOptions.getInstance().parseLabels(peerInfo.data.label);
        StringBuilder label = new StringBuilder();
        if (labels != null && !labels.isEmpty()) {
            for (String item : labels) {
                if (TextUtils.isEmpty(item)) continue;
                label.append(item).append("   ");
            }
        }

        photoView.setData(peerInfo);
        // Album unlock is started only from the photo view, through this callback.
        photoView.setCallback(this::unlockAlbum);
        topInfo.setCallback(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_female_basic;
    }

    @Override
    protected void initData() {
        super.initData();
        // The button is shown only when show_wechat_button passes Gender.isWechatVisible.
        // Otherwise it is set to GONE so it takes no layout space.
        look_wechat.setVisibility(Gender.isWechatVisible(peerInfo.data.show_wechat_button) ? View.VISIBLE : View.GONE);
        // peerInfo must already be set here, since it is dereferenced right after super.initData.
        bindDetailViews();
        // Shown only while the flag is still unset and no one is logged in; the flag is then
        // stored, so it appears at most once. Logged-in visits never set the flag, so the dialog
        // can still show after a later logout.
        if (!PreferenceHelper.getInstance().getValue(BENREN_FIRST_SHOW_KEY, Boolean.FALSE) && !AccountManager.getInstance().isLoggedIn()) {
            BgDialogFragment.show(getFragmentManager());
            PreferenceHelper.getInstance().putValue(BENREN_FIRST_SHOW_KEY, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The photo view re-reads its state on every resume, including returns from other screens
        // or dialogs.
        photoView.refresh();
    }

    /**
     * Only adds the click binding and the SingleClick guard; reporting itself stays in the base
     * class.
     */
    @Override
    @SingleClick()
    @OnClick(R.id.more_report)
    public void report() {
        super.report();
    }

    /**
     * A named static class rather than an anonymous one, holding an explicit fragment reference.
     */
    static class ContactCallback implements ContactRepository.ContactCallback {
        final DetailFemaleFragment fragment;

        ContactCallback(DetailFemaleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(PeerContactV2Response response) {
            if (response == null) return;
            // The success path uses the fragment's own fragment manager, not the child one, and
            // does not check isAdded. A null response shows nothing.
            VipDialogHelper.show(fragment.getFragmentManager(), response.data, PayManager.CONTACT);
        }

        @Override
        public void onError(PeerContactV2Response response) {
            if (response.code != 10010) {
                if (fragment.isAdded()) {
                    PeerContactV2Response.Data data = response.data;
                    UserContactDialogFragment.show13(fragment.getChildFragmentManager(), data.wechat, data.activity_content.confirm_content);
                } else {
                    fragment.back();
                }
            } else {
                fragment.postStickyEvent(new ShowContactEvent(1));
            }
        }
    }

    /**
     * Receives the comment list requested by requestCommentList and hands it to the evaluate
     * dialog.
     */
    static class CommentCallback implements ResponseCallback<GetCommentResponse> {
        final DetailFemaleFragment fragment;

        CommentCallback(DetailFemaleFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Class<GetCommentResponse> getResponseClass() {
            return GetCommentResponse.class;
        }

        @Override
        public void onSuccess(GetCommentResponse response) {
            // The child fragment manager needs an attached fragment, so a response that arrives
            // after detach is dropped. Errors are ignored as well, and no dialog appears.
            if (!fragment.isAdded()) return;
            UserEvaluateDialogFragment.showEvaluateDialog(fragment.getChildFragmentManager(), fragment.peerInfo.data, response);
        }

        @Override
        public void onError(Throwable t, RequestError error) {
        }
    }
}
