/*
 * Shows another user's profile page and the actions a viewer can take on it. The base fragment
 * drives loading: readArguments takes the peer uid from the launch intent, requestPeerInfo fetches
 * the peer's basic info, and onInfoLoaded renders it into the header, like counter, broadcast
 * pile, media grid and footer details, with layouts that differ by the peer's sex. onInfoLoaded
 * also stores peerData and recomputes isOppositeSex, which the message, contact, evaluate, more
 * and report handlers read before they act. The message and contact buttons first fetch a
 * permission response and open an access dialog, whose onAccessResult callback then starts a chat
 * or shows the contact dialog. onResume and a successful payment call reload, so every return to
 * the page re-runs onInfoLoaded and rebuilds its views.
 */
package com.caldelia.tggy.business.user;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.invite.OthersInviteFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.business.urlviewer.UrlData;
import com.caldelia.tggy.business.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.net.model.homepage.PeerContactResponse;
import com.caldelia.tggy.net.model.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.net.model.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.SpaceItemDecoration;
import com.business.adapter.DataEntity;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.PileLayout;
import com.caldelia.tggy.view.widget.ShapeTextView;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.flex.VerticalFlexLayout;

import com.business.media.AudioPlayer;
import com.business.media.PlayListener;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the listener for access-dialog results, grid item clicks, loaded peer contacts
 * and payment results, so those dialogs report back to this fragment.
 */
public final class UserFragment extends BaseFragment2<PeerInfoBasicResponse>
        implements AccessDialogFragment.ResultListener, com.chad.library.adapter.base.listener.OnItemClickListener, UserContactDialogFragment.PeerContactListener, PayDialogFragment.PayResultListener {
    /**
     * Key for the peer uid extra; a() writes it and readArguments requires it through checkExtras.
     */
    private static final String UID_EXTRA = "uid";

    private static List<String> TAG_COLORS = new ArrayList<>();

    static {
        TAG_COLORS.add("#FCCA84");
        TAG_COLORS.add("#A19BC4");

        TAG_COLORS.add("#FFCA1C");
        TAG_COLORS.add("#7DE879");

        TAG_COLORS.add("#EDBB9A");
        TAG_COLORS.add("#FE77A0");
        TAG_COLORS.add("#FD9FBA");
        TAG_COLORS.add("#D0AFF6");
        TAG_COLORS.add("#8EDDBE");
    }

    /**
     * Optional permission response taken from the launch intent; onInfoLoaded shows it once as a
     * "where_hint" dialog and then sets it to null.
     */
    private GetPermissionResponse permissionResponse;
    @BindView(R.id.back)
    ImageView backView;

    @BindView(R.id.avatar_image_view)
    ImageView avatar_image_view;
    @BindView(R.id.nickName)
    TextView nickNameView;
    @BindView(R.id.age)//年龄
    ShapeTextView ageView;
    @BindView(R.id.occ)//职业
    ShapeTextView occView;
    @BindView(R.id.location_text_view)
    ShapeTextView locationTextView;
    @BindView(R.id.city)
    ShapeTextView cityView;
    @BindView(R.id.last_long_time)
    ShapeTextView lastLongTimeView;

    @BindView(R.id.auth_no_view)
    View auth_no_view;
    @BindView(R.id.auth_yes_view)
    View auth_yes_view;
    @BindView(R.id.inviteauth)
    View inviteAuth;

    @BindView(R.id.vip_yes_view)
    LinearLayout vipYesView;

    @BindView(R.id.image_text_view)
    TextView imageTextView;
    @BindView(R.id.video_text_view)
    TextView videoTextView;

    /**
     * Selected while the current user has not yet liked the peer; like_view() only sends a like in
     * that state.
     */
    @BindView(R.id.like_view)
    View like_view;
    @BindView(R.id.like_count_text_view)
    TextView like_count_text_view;
    @BindView(R.id.like_text_view)
    TextView like_text_view;
    @BindView(R.id.pile_layout)
    PileLayout pile_layout;

    @BindView(R.id.message_gradient_button)
    LinearLayout message_gradient_button;
    @BindView(R.id.contact_gradient_button)
    LinearLayout contact_gradient_button;
    @BindView(R.id.evaluate_gradient_button)
    LinearLayout evaluate_gradient_button;

    @BindView(R.id.more)
    ImageView moreView;
    @BindView(R.id.share)
    ImageView shareView;
    @BindView(R.id.tag_text_view)
    ImageView tag_text_view;

    @BindView(R.id.ll_audio)
    LinearLayout ll_audio;
    @BindView(R.id.ll_audio_tip)
    LinearLayout ll_audio_tip;
    @BindView(R.id.ivAudio)
    ImageView ivAudio;
    @BindView(R.id.tvSeconds)
    TextView tvSeconds;

    @BindView(R.id.ll_photo_lock)
    LinearLayout ll_photo_lock;
    @BindView(R.id.invite_upload_view)
    NextButton inviteUploadView;
    @BindView(R.id.next_button)
    TextView next_button;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.footer)
    NestedScrollView mFooterView;
    @BindView(R.id.new_user_share)
    View newUserShareView;

    /**
     * Null until the first onInfoLoaded; most handlers check it before use and return or toast
     * when it is missing.
     */
    private PeerInfoBasicResponse.Data peerData;

    /**
     * Created in onViewCreated; onEvent, onItemClick and buildUrlDataList read items from it.
     */
    private UserImagesVideosAdapter imagesVideosAdapter;
    private String peerUid;

    /**
     * Starts as true so the more menu works before the first load, then is recomputed on each load
     * by comparing the viewer's gender with the peer's sex.
     */
    private boolean isOppositeSex = true;//是否是异性

    @Override
    protected int getLoadType(@NonNull LoadParams loadParams) {
        return 3;
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.user_fragment;
    }

    /**
     * Sends a like for the peer and updates the page locally on success, without a reload. For
     * example, support_num 4 becomes 5, is_supported becomes 1 and the label switches to the liked
     * text.
     */
    private void likePeer() {
        if (peerData != null) {
            addDisposable(
                    api.userApi.supportPeer(3, "" + peerData.peer_uid),
                    0,
                    response -> {
                        // Incrementing the cached count keeps peerData in step with what is shown
                        // until the next reload brings the server value.
                        peerData.support_num++;
                        like_count_text_view.setText("" + peerData.support_num);
                        peerData.is_supported = 1;
                        // With is_supported set, the view becomes unselected, so later clicks in
                        // like_view() show a toast instead of sending a second like.
                        like_view.setSelected(!UserSession.isFlagSet(peerData.is_supported));
                        like_text_view.setText(UserSession.isFlagSet(peerData.is_supported) ? "已点赞" : "点赞");
                    },
                    null,
                    null,
                    null
            );
        }
    }

    /**
     * Asks the peer to upload media and shows the server's message on success; the error,
     * completion and subscription callbacks are empty, so a failure gives no feedback.
     */
    private void inviteUpload() {
        addDisposable(
                api.homepageApi.inviteUpload(peerUid),
                1,
                response -> ToastHelper.toaster.show(context, response.msg),
                error -> {
                },
                () -> {
                },
                disposable -> {
                }
        );
    }

    /**
     * Inflates a tag item without a parent and sets its text only when the inflated root is a
     * TextView.
     */
    private View createTagView(String text) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_userinfo, null);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return view;
    }

    /**
     * Builds fresh wrap-content params for each tag, with 4dp top, left and right margins and no
     * bottom margin.
     */
    private LinearLayout.LayoutParams createItemLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int tag_margin = (int) DimenUtils.dpToPx(4);
        params.topMargin = tag_margin;
        params.leftMargin = tag_margin;
        params.rightMargin = tag_margin;
        return params;
    }

    /**
     * Turns the grid's items into viewer entries and keeps each adapter index i as the entry's
     * position. Item type 1 maps to kind 1. Types 2 and 3 map to kind 2, with the last flag true
     * only when file_type is 3. Types 4 to 6 map to kind 3 and pass the description. Other types
     * are skipped. For example, file types [1, 3, 5] give kinds [1, 2, 3], and only the second
     * entry has the flag set.
     */
    @NonNull
    private List<UrlData> buildUrlDataList() {
        List<UrlData> urlDataList = new ArrayList<>();
        for (int i = 0; i < imagesVideosAdapter.getItemCount(); ++i) {
            DataEntity dataEntity = imagesVideosAdapter.getItem(i);
            if (dataEntity == null) {
                continue;
            }
            // Each entity's data is cast to the media item type, which holds because onInfoLoaded
            // and onEvent both build entities from file_data items.
            PeerImgVideoResponse.RootData.Data data = (PeerImgVideoResponse.RootData.Data) dataEntity.getData();
            switch (dataEntity.getItemType()) {
                case 1:
                    // The item type equals file_type, since entities are built as new
                    // DataEntity(file_type, data).
                    urlDataList.add(new UrlData(i, 1, data.file_url, 0, peerUid, false, false));
                    break;
                case 2:
                case 3:
                    UrlData urlData = new UrlData(i, 2, data.file_url, 0, peerUid, false, data.file_type == 3);
                    urlDataList.add(urlData);
                    break;
                case 4:
                case 5:
                case 6:
                    urlDataList.add(new UrlData(i, 3, data.file_url, data.description, peerUid, false, false));
                    break;
            }
        }
        return urlDataList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is a shared singleton, so it is stopped here to keep a clip from playing on
        // after the page is destroyed.
        AudioPlayer.getInstance().stop();
    }

    @OnClick(R.id.avatar_image_view)
    void avatar_image_view() {
        if (peerData == null) {
            return;
        }
        List<UrlData> urlDataList = new ArrayList<>();
        // The avatar opens in the same viewer as the media grid, as a one-item list starting at
        // index 0.
        urlDataList.add(new UrlData(0, 1, peerData.icon, 0, null, false, false, false));
        FragmentNavigator.navigator.start(
                this,
                UrlViewerFragment.createIntent(urlDataList, 0)
        );
    }

    /**
     * Handles the viewer's report that the item at event.position was burned, on the main thread.
     * A file_type of 2 becomes 3, and the entity is replaced so its item type follows; only that
     * row is refreshed. Later, buildUrlDataList gives that item the flag that is true for type 3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull UrlBurnedEvent event) {
        DataEntity entity = imagesVideosAdapter.getItem(event.position);
        if (entity != null) {
            PeerImgVideoResponse.RootData.Data data = (PeerImgVideoResponse.RootData.Data) entity.getData();
            if (data.file_type == 2) {
                data.file_type = 3;
            }
            imagesVideosAdapter.setData(event.position, new DataEntity(data.file_type, data));
            imagesVideosAdapter.notifyItemChanged(event.position);
        }
    }

    /**
     * Shared by the contact button and the WeChat and QQ footer rows; each source is tracked under
     * its own label before the common permission flow runs.
     */
    @OnClick({R.id.contact_gradient_button, R.id.wechat_simple_item_view, R.id.qq_simple_item_view})
    void contact_gradient_button(View view) {
        if (UserSession.isTrackingEnabled()) {//点击统计 用户主页面
            if (view.getId() == R.id.contact_gradient_button) {
                Analytics.EventTracker.track(Analytics.EventTracker.EVENT_CONTACT, "click_contact_wx_and_qq");
            } else if (view.getId() == R.id.wechat_simple_item_view) {
                Analytics.EventTracker.track(Analytics.EventTracker.EVENT_CONTACT, "click_contact_wx");
            } else if (view.getId() == R.id.qq_simple_item_view) {
                Analytics.EventTracker.track(Analytics.EventTracker.EVENT_CONTACT, "click_contact_qq");
            }
        }

        // Requests contact permission (type 4) and shows an access dialog tagged "where_contact";
        // onAccessResult continues the flow. A missing peerData or a same-sex peer gets the
        // prohibition toast.
        if (peerData != null && isOppositeSex) {
            addDisposable(
                    api.userApi.getPermission(4, peerData.peer_uid, null),
                    1,
                    response -> AccessDialogFragment.Builder.create("where_contact", response).setId(peerData.peer_uid).setClickEventName("event_name_user_detail_contact").show(getChildFragmentManager(), null),
                    null,
                    null,
                    null
            );
        } else {
            ToastHelper.toaster.show(context, R.string.samesex_prohibition);
        }

    }

    @OnClick(R.id.message_gradient_button)
    void message_gradient_button() {
        if (UserSession.isTrackingEnabled()) {
            Analytics.EventTracker.track(Analytics.EventTracker.EVENT_MESSAGE);
        }

        // Same flow as contact, but with permission type 3 and the "where_message" tag, which
        // onAccessResult turns into a private chat.
        if (peerData != null && isOppositeSex) {
            addDisposable(
                    api.userApi.getPermission(3, peerData.peer_uid, null),
                    1,
                    response -> AccessDialogFragment.Builder.create("where_message", response).setId(peerData.peer_uid).setClickEventName("event_name_user_detail_message").show(getChildFragmentManager(), null),
                    null,
                    null,
                    null
            );
        } else {
            ToastHelper.toaster.show(context, R.string.samesex_prohibition);
        }
    }

    /**
     * Fetches the peer's comments and shows them in the evaluate dialog; onViewCreated hides this
     * button in restricted mode.
     */
    @OnClick(R.id.evaluate_gradient_button)
    void evaluate_gradient_button() {
        if (peerData != null && isOppositeSex) {
            addDisposable(
                    api.homepageApi.getComment(peerData.peer_uid),
                    1,
                    response -> UserEvaluateDialogFragment.show(getChildFragmentManager(), peerData, response),
                    null,
                    null,
                    null
            );
        } else {
            ToastHelper.toaster.show(context, R.string.samesex_prohibition);
        }
    }

    @OnClick(R.id.invite_upload_view)
    public void inviteUploadView() {
        inviteUpload();
    }

    @OnClick(R.id.like_view)
    void like_view() {
        // Selected means "not yet liked"; otherwise only a toast with the already-liked text is
        // shown.
        if (like_view.isSelected()) {
            likePeer();
        } else {
            ToastHelper.toaster.show(context, "已点赞");
        }
    }

    @OnClick(R.id.new_user_share)
    void newUserShareClick() {
        if (peerData == null) {
            return;
        }
        // The server flag decides between opening the share dialog and showing the server-supplied
        // reason; both paths are tracked under the same event with different labels.
        if (UserSession.isFlagSet(peerData.show_share_button_new_user)) {
            Analytics.EventTracker.track("event_name_click_new_share", "click");

            ShareDialogFragment.showFragment(getChildFragmentManager(), true);
        } else {
            Analytics.EventTracker.track("event_name_click_new_share", "disable_click");
            ToastHelper.toaster.show(context, peerData.no_share_permission_content);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataEntity dataEntity = (DataEntity) adapter.getItem(position);
        if (dataEntity == null) {
            return;
        }
        List<UrlData> urlDataList = buildUrlDataList();
        if (urlDataList.isEmpty()) {
            return;
        }
        FragmentNavigator.navigator.start(
                this,
                UrlViewerFragment.createIntent(urlDataList, position)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, for example after returning from the viewer, a chat or the
        // report page, so onInfoLoaded runs again and rebuilds the page.
        reload();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (UserSession.isTrackingEnabled()) {//点击统计 用户主页面
            Analytics.PageTracker.trackPage(Analytics.PageTracker.PAGE_USER);
        }
        backView.setOnClickListener(view1 -> activity.onBackPressed());
        // isOppositeSex is still its default of true before the first load, so the menu opens
        // then.
        moreView.setOnClickListener(view1 -> {
            if (isOppositeSex) {
                UserMoreDialogFragment.showForUser(getChildFragmentManager(), peerUid);
            } else {
                ToastHelper.toaster.show(context, R.string.samesex_prohibition);
            }

        });

        shareView.setOnClickListener(
                view1 -> ShareDialogFragment.show(getChildFragmentManager())
        );

        // The grid has three columns with 8dp spacing in both directions; the adapter reports item
        // clicks back to onItemClick.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
        int space = DimenUtils.dpToPxInt(8);
        recycler_view.addItemDecoration(new SpaceItemDecoration(space, space));
        imagesVideosAdapter = new UserImagesVideosAdapter();
        imagesVideosAdapter.setOnItemClickListener(this);
        recycler_view.setAdapter(imagesVideosAdapter);
        // Restricted mode hides the evaluate entry for the whole life of the view.
        evaluate_gradient_button.setVisibility(AccountManager.getInstance().isRestrictedMode() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.next_button)
    void pay() {
        // Requires peerData to be loaded. It passes the price, order type, peer uid and the
        // current button text; a successful payment comes back through onSuccess.
        PayDialogFragment.showDialog(getChildFragmentManager(), peerData.price, peerData.order_type, false, peerData.peer_uid, next_button.getText().toString());
    }

    /**
     * Reuses the comment endpoint to decide on reporting. If report_permission is 1, the report
     * page opens; otherwise a non-empty report_msg is shown as a toast; if neither holds, nothing
     * happens.
     */
    void report_view() {
        addDisposable(
                api.homepageApi.getComment(peerUid),
                1,
                response -> {
                    if (response.data.report_permission == 1) {
                        FragmentNavigator.navigator.start(
                                this,
                                UserReportFragment.newIntentForUser(peerUid, null)
                        );
                    } else if (StringUtil.isNotEmpty(response.data.report_msg)) {
                        ToastHelper.toaster.show(context, response.data.report_msg);
                    }
                },
                null,
                null,
                null
        );
    }

    /**
     * Builds the launch intent: the fragment class, a flag to post activity results as events, the
     * required uid and an optional permission response to show as a hint on first load.
     */
    public static Intent a(@NonNull String uid, @Nullable GetPermissionResponse permissionResponse) {
        return new Intent()
                .putExtra("fragment_class", UserFragment.class)
                .putExtra("post_on_activity_result_event", true)
                .putExtra(UID_EXTRA, uid)
                .putExtra("key_get_permission_response", permissionResponse);
    }

    @Override
    protected Observable<PeerInfoBasicResponse> requestPeerInfo(@NonNull LoadParams loadParams) {
        // Uses the peerUid stored by readArguments, so it depends on readArguments having run
        // first.
        return api.homepageApi.getPeerInfoBasic(peerUid);
    }

    @Override
    protected void readArguments(@NonNull Intent arguments, @NonNull Bundle savedInstanceState) {
        super.readArguments(arguments, savedInstanceState);
        checkExtras(arguments, new String[]{UID_EXTRA});
        peerUid = arguments.getStringExtra(UID_EXTRA);
        // The permission response is optional, so this cast can yield null.
        permissionResponse = (GetPermissionResponse) arguments.getSerializableExtra("key_get_permission_response");
    }

    @Override
    protected void onInfoLoaded(@NonNull PeerInfoBasicResponse response, @NonNull LoadParams loadParams) throws Exception {
        super.onInfoLoaded(response, loadParams);
        // Stored before any rendering so that click listeners attached below, and the existing
        // handlers, see the fresh data.
        peerData = response.data;

        int myGender = AccountManager.getInstance().getGender();
        // For example, a viewer gender of 1 and a peer sex of 2 give true, which enables the
        // action buttons; equal values make those buttons show the same-sex prohibition toast.
        isOppositeSex = myGender != response.data.sex;

        // The peer's sex selects the occupation list, the badge views and the footer layout below.
        boolean isWoman = UserSession.isWoman(response.data.sex);

        // The 6dp corner radius is converted to pixels for the current screen density.
        ImageLoader2.loadRounded(avatar_image_view, response.data.icon, DensityUtils.dip2px(getActivity(), 6));//用户头像

        nickNameView.setText(response.data.nickname);
        String cityStr = CityManager.getInstance().getCityName(response.data.city_id, null, "", true);
        cityView.setText(cityStr);
        String ageStr = response.data.age + "岁";
        ageView.setText(ageStr);

        String occ = "";
        if (isWoman) {
            occ = ProfileOptions.getInstance().getFemaleWorkName(response.data.work, "未知");
        } else {
            occ = ProfileOptions.getInstance().getMaleWorkName(response.data.work, "未知");
        }
        occView.setText(occ);

        locationTextView.setText(response.data.distance + "km ");
        lastLongTimeView.setText(response.data.last_log_time);

        imageTextView.setText("" + response.data.img_num);
        videoTextView.setText("" + response.data.video_num);

        // Sets up the same like state that likePeer later changes: selected (likeable) exactly
        // when is_supported is not set.
        like_view.setSelected(!UserSession.isFlagSet(response.data.is_supported));
        like_count_text_view.setText("" + response.data.support_num);
        like_text_view.setText(UserSession.isFlagSet(response.data.is_supported) ? "已点赞" : "点赞");
        // A null or empty list hides the pile. Otherwise the pile is cleared first, because each
        // reload runs this again, and at most the first three images are added; five images give
        // three views.
        boolean hasBroadcast = response.data.broadcast_imgs != null && response.data.broadcast_imgs.size() > 0;
        pile_layout.setVisibility(hasBroadcast ? View.VISIBLE : View.GONE);
        if (hasBroadcast) {
            pile_layout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < response.data.broadcast_imgs.size() && i < 3; ++i) {
                ImageView imageView = (ImageView) inflater.inflate(R.layout.broadcast_img_item, pile_layout, false);
                Glide.with(this)
                        .load(response.data.broadcast_imgs.get(i)).into(imageView);
                pile_layout.addView(imageView);
            }
        }

        // For a female peer, the VIP badge is hidden and exactly one of the verified or unverified
        // views is shown, based on is_confirmed.
        if (isWoman) {
            vipYesView.setVisibility(View.GONE);
            if (UserSession.isFlagSet(response.data.is_confirmed)) {//认证
                auth_no_view.setVisibility(View.GONE);
                auth_yes_view.setVisibility(View.VISIBLE);
            } else {
                auth_no_view.setVisibility(View.VISIBLE);
                auth_yes_view.setVisibility(View.GONE);
            }

            // Asks the peer to get verified; a toast appears only when the response carries a
            // non-empty message.
            inviteAuth.setOnClickListener(v -> {
                if (peerData != null) {
                    addDisposable(
                            api.homepageApi.inviteAuth(peerData.peer_uid),
                            0,
                            response1 -> {
                                if (response1 != null) {
                                    if (!TextUtils.isEmpty(response1.msg)) {
                                        ToastHelper.toaster.show(getContext(), response1.msg);
                                    }
                                }
                            },
                            null,
                            null,
                            null
                    );
                }
            });

        } else {
            // For other peers, the VIP badge follows is_vip, both verification views are hidden,
            // and the contact button and tag image are hidden.
            vipYesView.setVisibility(UserSession.isFlagSet(response.data.is_vip) ? View.VISIBLE : View.GONE);
            auth_no_view.setVisibility(View.GONE);
            auth_yes_view.setVisibility(View.GONE);

            contact_gradient_button.setVisibility(View.GONE);
            tag_text_view.setVisibility(View.GONE);
        }
        // Item types come straight from file_type, and a null file_data gives an empty grid.
        List<DataEntity> dataEntityList = new ArrayList<>();
        List<PeerImgVideoResponse.RootData.Data> dataList = response.data.file_data;
        if (dataList != null) {
            for (PeerImgVideoResponse.RootData.Data data : dataList) {
                dataEntityList.add(new DataEntity(data.file_type, data));
            }
        }
        // With no media, the empty layout replaces the grid and its invite-upload view asks the
        // peer to upload.
        if (dataEntityList.isEmpty()) {
            mFooterView.findViewById(R.id.empty_layout).setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);

            View inviteUploadView = mFooterView.findViewById(R.id.invite_upload_view);
            inviteUploadView.setOnClickListener(v -> inviteUpload());
        } else {
            mFooterView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
            recycler_view.setVisibility(View.VISIBLE);
        }
        // Replaces the adapter's contents on every load, so earlier items do not carry over
        // between reloads.
        imagesVideosAdapter.setNewData(dataEntityList);

        SimpleItemView height_simple_item_view = mFooterView.findViewById(R.id.height_simple_item_view);
        SimpleItemView weight_simple_item_view = mFooterView.findViewById(R.id.weight_simple_item_view);
        SimpleItemView wechat_simple_item_view = mFooterView.findViewById(R.id.wechat_simple_item_view);

        View qqDivider = mFooterView.findViewById(R.id.qq_divider);
        View wxDivider = mFooterView.findViewById(R.id.wx_divider);
        SimpleItemView qq_simple_item_view = mFooterView.findViewById(R.id.qq_simple_item_view);

        //日期
        FrameLayout invite_simple_item_view = mFooterView.findViewById(R.id.invite_simple_item_view);
        FrameLayout date_simple_item_view = mFooterView.findViewById(R.id.date_simple_item_view);
        FrameLayout label_simple_item_view = mFooterView.findViewById(R.id.label_simple_item_view);
        //举报
        LinearLayout mLlReportQuick = mFooterView.findViewById(R.id.ll_report_quick);
        TextView mTvReport = mFooterView.findViewById(R.id.tvReport);

        // A female peer's footer shows the quick report row (gated on isOppositeSex), height and
        // weight, the invite link, date-type tags and female labels.
        if (UserSession.isWoman(peerData.sex)) {
            mLlReportQuick.setVisibility(View.VISIBLE);
            mTvReport.setOnClickListener(v -> {
                if (isOppositeSex) {
                    report_view();
                } else {
                    ToastHelper.toaster.show(context, R.string.samesex_prohibition);
                }
            });

            height_simple_item_view.setRightTitle(peerData.height + "cm");
            weight_simple_item_view.setRightTitle(peerData.weight + "kg");
            invite_simple_item_view.setOnClickListener(v -> FragmentNavigator.navigator.start(
                    this,
                    OthersInviteFragment.newIntent(peerData.peer_uid, null)
            ));

            date_simple_item_view.setVisibility(View.VISIBLE);
            VerticalFlexLayout flex_layout3 = date_simple_item_view.findViewById(R.id.content);
            fillTags(flex_layout3, ProfileOptions.getInstance().getDateTypes(peerData.date_type));

            VerticalFlexLayout flex_layout4 = label_simple_item_view.findViewById(R.id.content);
            fillTags(flex_layout4, ProfileOptions.getInstance().getFemaleLabels(peerData.label));
        } else {
            mLlReportQuick.setVisibility(View.INVISIBLE);
            height_simple_item_view.setVisibility(View.GONE);
            weight_simple_item_view.setVisibility(View.GONE);
            wechat_simple_item_view.setVisibility(View.GONE);

            qqDivider.setVisibility(View.GONE);
            wxDivider.setVisibility(View.GONE);
            qq_simple_item_view.setVisibility(View.GONE);
            invite_simple_item_view.setOnClickListener(v -> FragmentNavigator.navigator.start(
                    this,
                    OthersInviteFragment.newIntent(peerData.peer_uid, null)
            ));
            date_simple_item_view.setVisibility(View.GONE);

            VerticalFlexLayout flex_layout4 = label_simple_item_view.findViewById(R.id.content);
            fillTags(flex_layout4, ProfileOptions.getInstance().getMaleLabels(peerData.label));
        }
        // Both contact rows use the app accent colour for their values.
        int appColor = getResources().getColor(R.color.color_FFFB5C0C);
        wechat_simple_item_view.rightTitleView.setTextColor(appColor);
        qq_simple_item_view.rightTitleView.setTextColor(appColor);
        // The permission response passed in the intent is shown once as a "where_hint" dialog on
        // the first info load, then cleared so later resumes do not show it again.
        GetPermissionResponse response1 = this.permissionResponse;
        if (response1 != null) {
            this.permissionResponse = null;
            AccessDialogFragment.Builder.create("where_hint", response1).show(getChildFragmentManager(), null);
        }
        // The new-user share entry is shown only when the server grants share_permission_new_user.
        newUserShareView.setVisibility(UserSession.isFlagSet(response.data.share_permission_new_user) ? View.VISIBLE : View.GONE);
        // Overrides the branch above: date types show only for a female peer outside restricted
        // mode, and restricted mode also hides the invite entry.
        date_simple_item_view.setVisibility((AccountManager.getInstance().isRestrictedMode() || !UserSession.isWoman(peerData.sex)) ? View.GONE : View.VISIBLE);
        invite_simple_item_view.setVisibility(AccountManager.getInstance().isRestrictedMode() ? View.GONE : View.VISIBLE);
        // The QQ and WeChat values are written only when non-empty, so text set earlier, for
        // example by onPeerContactLoaded, stays when the response has none.
        if (!TextUtils.isEmpty(response.data.qq)) {
            qq_simple_item_view.rightTitleView.setText(response.data.qq);
        }
        if (!TextUtils.isEmpty(response.data.wechat)) {
            wechat_simple_item_view.rightTitleView.setText(response.data.wechat);
        }
        // A show_album of 0 shows the album lock, and its unlock button text includes the price;
        // the audio row is shown only when show_audio is positive.
        ll_photo_lock.setVisibility(response.data.show_album == 0 ? View.VISIBLE : View.GONE);
        next_button.setText("解锁她的相册（" + response.data.price + "）元，会员免费");
        if (response.data.show_audio > 0) {
            ll_audio_tip.setVisibility(View.VISIBLE);
            ll_audio.setVisibility(View.VISIBLE);
        } else {
            ll_audio_tip.setVisibility(View.GONE);
            ll_audio.setVisibility(View.GONE);
        }
        tvSeconds.setText(response.data.audio_duration + "s");
    }

    /**
     * Does nothing when the layout or the tag list is null. It caps the width at the screen width
     * minus 100dp, clears old tags so reloads do not stack them, and skips empty strings.
     */
    private void fillTags(VerticalFlexLayout tagLayout, List<String> tags) {
        if (tagLayout != null) {
            if (tags == null) {
                return;
            }
            tagLayout.setShowMoreLine(true);
            tagLayout.setMaxWidth(DensityUtils.getDisplayWidth(activity) - DensityUtils.dip2px(getContext(), 100));
            tagLayout.removeAllViews();
            for (String _tag : tags) {
                if (!TextUtils.isEmpty(_tag)) {
                    // Each tag gets its own view and its own params object, since a params
                    // instance is not shared between children.
                    tagLayout.a(createTagView(_tag), createItemLayoutParams());
                }
            }
        }
    }

    /**
     * Acts as a toggle. If the shared player is playing any clip, it is stopped and the animation
     * reset; otherwise the peer's audio_url is played. An empty URL does nothing.
     */
    @OnClick(2131297519)
    void voicePlay() {
        if (TextUtils.isEmpty(peerData.audio_url)) {
            return;
        }
        String url = peerData.audio_url;
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
            if (ivAudio != null) {
                if (ivAudio.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                    animationDrawable.stop();
                    // Frame 0 is the resting frame; selecting it after stop returns the icon to
                    // its idle look.
                    animationDrawable.selectDrawable(0);  //设置显示的帧
                }
            }
        } else {
            // The listener drives the icon: the animation starts on start and resets to frame 0 on
            // completion or stop. Each callback checks ivAudio for null before touching it.
            AudioPlayer.getInstance().play(getActivity(), Uri.parse(url), new PlayListener() {
                @Override
                public void onComplete(Uri audioUri) {
                    if (ivAudio != null) {
                        if (ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);  //设置显示的帧
                        }
                    }
                }

                @Override
                public void onStart(Uri audioUri) {
                    if (ivAudio != null) {
                        if (ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.start();
                        }
                    }
                }

                @Override
                public void onStop(Uri audioUri) {
                    if (ivAudio != null) {
                        if (ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(0);  //设置显示的帧
                        }
                    }
                }
            });
        }

    }

    @Override
    public void onAccessResult(@NonNull String where, @NonNull GetPermissionResponse response, @NonNull Bundle arguments) {
        switch (where) {
            case "where_message":
                if (peerData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("loadPermission", false);
                    RongIM.getInstance().startConversation(
                            context,
                            Conversation.ConversationType.PRIVATE,
                            peerData.peer_uid,
                            peerData.nickname,
                            bundle);
                }
                break;
            case "where_contact":
                if (peerData != null) {
                    UserContactDialogFragment.showDialog(getChildFragmentManager(), peerData);
                }
                break;
        }

    }

    @Override
    public void onPeerContactLoaded(PeerContactResponse response) {
        if (response != null) {
            SimpleItemView wechat_simple_item_view = mFooterView.findViewById(R.id.wechat_simple_item_view);
            SimpleItemView qq_simple_item_view = mFooterView.findViewById(R.id.qq_simple_item_view);
            wechat_simple_item_view.rightTitleView.setText(response.data.wechat);
            qq_simple_item_view.rightTitleView.setText(response.data.qq);
        }
    }

    @Override
    public void onSuccess() {
        // A successful payment reloads the page so the album lock and price reflect the new state.
        reload();
    }
}
