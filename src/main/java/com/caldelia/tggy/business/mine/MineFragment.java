/*
 * Drives the account's own profile tab. BaseFragment2 loads a paired response from
 * api.mine.getMineData, and onDataLoaded splits it: the user index goes to bindUserInfo and the
 * counters go to bindTimelinessData. bindUserInfo also writes vip, confirmed, nickname and icon
 * into AccountManager and keeps the response in userIndex, which the auth and service-contact
 * handlers read later. Refresh events, the tab becoming visible again and a successful upload
 * either call reload or re-fetch only the user index and re-run bindUserInfo, which ends with
 * applyVipVisibility so restricted accounts keep paid and earning rows hidden. Most click handlers
 * open a screen through FragmentNavigator, while the burn-recovery row first asks for confirmation
 * and onOk starts the recovery.
 */
package com.caldelia.tggy.business.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.dialog.FemaleServiceDialogFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.invite.InviteListFragment;
import com.caldelia.tggy.business.myaudios.MyAudiosFragment;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.myvideos.MyVideosMaleFragment;
import com.caldelia.tggy.business.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.profile.update.ProfileUpdatedEvent;
import com.caldelia.tggy.business.upload.UploadImageFragment;
import com.caldelia.tggy.business.user.UserVisitLogFragment;
import com.caldelia.tggy.business.vip.VipChangedEvent;
import com.caldelia.tggy.business.vip.VipFragment;
import com.caldelia.tggy.business.wallet.InviteFriendsFragment;
import com.caldelia.tggy.business.wallet.WalletFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.core.activity.ActivityRefreshEvent;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.SimplePairResponse;
import com.caldelia.tggy.net.model.user.TimelinessDataResponse;
import com.caldelia.tggy.net.model.user.UserIndexResponse;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.PileLayout;
import com.caldelia.tggy.view.widget.ShapeTextView;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.CircleImageView;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MineFragment
        extends BaseFragment2<SimplePairResponse<UserIndexResponse, TimelinessDataResponse>>
        implements MessageDialogFragment.ButtonListener {

    /**
     * Flag given to the confirmation dialog and matched in onOk, so that only this confirmation
     * starts the recovery.
     */
    private static final String BURN_RECOVERY_KEY = "burn_recovery";
    @BindView(R.id.avatar_image_view) ImageView avatar_image_view;
    @BindView(R.id.nickname_text_view) TextView nickname_text_view;
    @BindView(R.id.info_text_view) TextView info_text_view;
    @BindView(R.id.tv_visitor_num) TextView tv_visitor_num;
    @BindView(R.id.pile_layout) PileLayout pile_layout;
    @BindView(R.id.imgs_pile_layout) PileLayout imgs_pile_layout;
    @BindView(R.id.vip_view) View vip_view;
    @BindView(R.id.add_view) View add_view;
    /**
     * Last bound user index; it stays null until the first bindUserInfo, which is why
     * auth_simple_item_view checks it and add_view wraps its lookup.
     */
    private UserIndexResponse userIndex;
    @BindView(R.id.ll_imgs) LinearLayout ll_imgs;
    @BindView(R.id.my_images_simple_item_view) SimpleItemView my_images_simple_item_view;
    @BindView(R.id.my_videos_simple_item_view) View my_videos_simple_item_view;
    @BindView(R.id.my_audios_simple_item_view) SimpleItemView my_audios_simple_item_view;
    @BindView(R.id.private_simple_item_view) SimpleItemView private_simple_item_view;
    @BindView(R.id.vip_simple_item_view) SimpleItemView vip_simple_item_view;
    @BindView(R.id.tag_text_view) View tag_text_view;
    @BindView(R.id.topmoney) View topMoney;
    @BindView(R.id.earn) NextButton earn;
    @BindView(R.id.burn_simple_item_view) SimpleItemView burn_simple_item_view;
    @BindView(R.id.invite_simple_item_view) SimpleItemView invite_simple_item_view;
    @BindView(R.id.share_simple_item_view) SimpleItemView share_simple_item_view;
    @BindView(R.id.mine_coin_text) TextView mineCoinText;
    @BindView(R.id.mine_wallet_text) TextView mineWalletText;
    @BindView(R.id.auth_simple_item_view) SimpleItemView auth_simple_item_view;
    @BindView(R.id.age) ShapeTextView stage;
    @BindView(R.id.city) ShapeTextView stcity;
    @BindView(R.id.occ) ShapeTextView stocc;
    @BindView(R.id.sexlogo) ImageView sexlogo;
    /**
     * Request code for the upload screen; onActivityResult reloads only when this code comes back
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_REFRESH = 1;

    /**
     * Nested so the user index is re-fetched only after the recovery request succeeds, letting the
     * image strip and counters show the recovered state; it passes request type 1, where
     * user-index requests pass 0.
     */
    private void restoreBurnRecovery() {
        request(api.image.recoverBurned(), 1, response -> {
            ToastHelper.toaster.show(context, "恢复成功");
            request(api.user.getUserIndex(), 0, response1 -> bindUserInfo(response1), null, null, null);
        }, null, null, null);
    }

    /**
     * Fills the burn and sign-up subtitles from the counters; for example, fire_num 5 gives
     * "已有5人焚烧了我的照片". Restricted accounts skip both, so those subtitles keep whatever text they
     * had.
     */
    private void bindTimelinessData(@NonNull TimelinessDataResponse response) {
        if (!AccountManager.getInstance().isRestricted()) {
            burn_simple_item_view.subtitle_text_view.setText("已有" + response.data.fire_num + "人焚烧了我的照片");
            invite_simple_item_view.subtitle_text_view.setText("已有" + response.data.join_num + "人报名了我的动态");
        }
    }

    /**
     * Runs once in onViewCreated before any data arrives and again at the end of every
     * bindUserInfo, so the rows are hidden from the first layout and re-hidden after each bind.
     */
    private void applyVipVisibility() {
        // In restricted mode the paid and earning entries are hidden
        if (AccountManager.getInstance().isRestricted()) {
            vip_simple_item_view.setVisibility(View.GONE);
            topMoney.setVisibility(View.GONE);
            my_videos_simple_item_view.setVisibility(View.GONE);
            earn.setVisibility(View.GONE);
            burn_simple_item_view.setVisibility(View.GONE);
        }
        // The share row's subtitle is cleared for every account, restricted or not.
        share_simple_item_view.subtitle_text_view.setText("");
    }

    /**
     * Syncs AccountManager and userIndex first, then fills the header, branches on sex for the
     * female-only or male-only rows, fills visitors and balances, and ends by reapplying the
     * restricted-mode hiding.
     */
    private void bindUserInfo(@NonNull UserIndexResponse response) {
        AccountManager.getInstance().setVip(response.data.self_info.is_vip);
        AccountManager.getInstance().setConfirmed(response.data.self_info.is_confirmed);
        AccountManager.getInstance().setNickname(response.data.self_info.nickname);
        AccountManager.getInstance().setIcon(response.data.self_info.icon);
        userIndex = response;
        // Saved in PreferenceStore; add_view in this class reads the contact from userIndex, not
        // from this store.
        PreferenceStore.getInstance().put("KEY_SERVICE_WECHAT", response.data.self_info.service_wechat);
        Log.d("http", PreferenceStore.getInstance().get("KEY_SERVICE_WECHAT", "") + "-----");
        // Loads the avatar at 72dp by 72dp with 10dp corners, with each dp value converted to
        // pixels by DimenUtils.
        ImageLoader2.loadRounded(avatar_image_view, response.data.self_info.icon, DimenUtils.dpToPxInt(10.0F), (int) DimenUtils.dpToPx(72.0F), (int) DimenUtils.dpToPx(72.0F));
        nickname_text_view.setText(response.data.self_info.nickname);
        // The VIP badge shows only when is_vip passes UserSession.isFlagSet.
        vip_view.setVisibility(UserSession.isFlagSet(response.data.self_info.is_vip) ? View.VISIBLE : View.GONE);

        boolean isNv = UserSession.isFemale(response.data.self_info.sex);

        String city = CityManager.getInstance().getCityName(response.data.self_info.city_id, null, "", true);
        // For example, an age of 25 becomes "25岁".
        String age = response.data.self_info.age + "岁";

        // Female accounts get the image strip, service contact button, audio, privacy and
        // identity-auth rows, with the VIP row hidden; the else branch does the reverse.
        if (isNv) {
            ll_imgs.setVisibility(View.VISIBLE);
            add_view.setVisibility(View.VISIBLE);

            my_audios_simple_item_view.setVisibility(View.VISIBLE);
            private_simple_item_view.setVisibility(View.VISIBLE);

            // Occupation and single status each fall back to "未知" when the lookup finds nothing,
            // and both are shown in one tag joined by a dot.
            String occ = ProfileOptions.getInstance().getFemaleWork(Integer.valueOf(response.data.self_info.work), "未知");
            String emotion = ProfileOptions.getInstance().getSingleStatus(response.data.self_info.is_single, "未知");
            stcity.setText(city);
            stage.setText(age);
            stocc.setText(occ + "." + emotion);
            earn.text_view.setText("邀请好友赚钱");
            vip_simple_item_view.setVisibility(View.GONE);

            auth_simple_item_view.setVisibility(View.VISIBLE);
            // Confirmed accounts get a grey, disabled "已认证" title. Otherwise the title reads
            // "我要认证" in dark text and stays enabled, matching auth_simple_item_view, which opens
            // the guide only in that unconfirmed case.
            if(UserSession.isFlagSet( response.data.self_info.is_confirmed)){
                auth_simple_item_view.title_text_view.setText("已认证");
                auth_simple_item_view.title_text_view.setTextColor(0xFF999999);
                auth_simple_item_view.subtitle_text_view.setText("已获得身份认证");
                auth_simple_item_view.title_text_view.setEnabled(false);
            } else {
                auth_simple_item_view.title_text_view.setText("我要认证");
                auth_simple_item_view.subtitle_text_view.setText("");
                auth_simple_item_view.title_text_view.setTextColor(0xFF333333);
                auth_simple_item_view.title_text_view.setEnabled(true);
            }

            List<UserIndexResponse.Data.SelfImages> selfImages = response.data.self_info.self_image;
            // A null or empty list just clears the strip.
            boolean hasImgs = selfImages != null && selfImages.size() > 0;
            if (hasImgs) {
                my_images_simple_item_view.divider_view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Cleared first so that repeated binds replace the thumbnails instead of appending
                // to them.
                imgs_pile_layout.removeAllViews();

                LayoutInflater inflater = LayoutInflater.from(context);
                for (int i = 0; i < selfImages.size(); i++) {
                    // Only the first three images are shown; a list of 5 yields items 0, 1 and 2.
                    if (i >= 3) {
                        break;
                    }
                    View item = inflater.inflate(R.layout.my_images_item, null);

                    UserIndexResponse.Data.SelfImages selfImages1 = selfImages.get(i);

                    // A burn-after-reading image first gets the orange "阅后即焚" label. The status
                    // check below runs afterwards, so status 0 hides that label, and status 4 or 5
                    // replaces its text and colour.
                    if (selfImages1.is_snap_chat == 1) {
                        item.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                        ImageLoader2.load(item.findViewById(R.id.image_view), selfImages1.img_url);
                        ((TextView) item.findViewById(R.id.desc)).setText("阅后即焚");
                        ((TextView) item.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#FF6F26"));
                    }
                    // Status 0 shows no label, 4 shows a grey "审核中" label and 5 a yellow "不通过"
                    // label; any other status leaves the label as the layout or the burn check
                    // left it.
                    if (selfImages1.file_status == 0) {
                        item.findViewById(R.id.desc).setVisibility(View.INVISIBLE);
                        ImageLoader2.load(item.findViewById(R.id.image_view), selfImages1.img_url);
                    } else if (selfImages1.file_status == 4) {
                        item.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                        ImageLoader2.load(item.findViewById(R.id.image_view), selfImages1.img_url);
                        ((TextView) item.findViewById(R.id.desc)).setText("审核中");
                        ((TextView) item.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#A8A8A8"));
                    } else if (selfImages1.file_status == 5) {
                        item.findViewById(R.id.desc).setVisibility(View.VISIBLE);
                        ImageLoader2.load(item.findViewById(R.id.image_view), selfImages1.img_url);
                        ((TextView) item.findViewById(R.id.desc)).setText("不通过");
                        ((TextView) item.findViewById(R.id.desc)).setBackgroundColor(Color.parseColor("#FFC23F"));
                    }

                    imgs_pile_layout.addView(item);
                }
            } else {
                imgs_pile_layout.removeAllViews();
            }

        } else {
            ll_imgs.setVisibility(View.GONE);
            add_view.setVisibility(View.GONE);
            my_audios_simple_item_view.setVisibility(View.GONE);
            private_simple_item_view.setVisibility(View.GONE);

            String work = ProfileOptions.getInstance().getMaleWork(response.data.self_info.work, "未知");
            stcity.setText(city);
            stage.setText(age);
            stocc.setText(work);
            earn.text_view.setText("邀请好友赚钱");
            vip_simple_item_view.setVisibility(View.VISIBLE);
            // A non-empty vip_overdue is shown with "到期" appended and the title reads "我的会员". An
            // empty or null value gives "充值会员" instead.
            if (!TextUtils.isEmpty(response.data.self_info.vip_overdue)) {
                vip_simple_item_view.setRightTitle(response.data.self_info.vip_overdue + "到期");
                vip_simple_item_view.title_text_view.setText("我的会员");
            } else {
                vip_simple_item_view.title_text_view.setText("充值会员");
            }
            auth_simple_item_view.setVisibility(View.GONE);
        }
        // Picks the female or male drawable with the same isFemale test as the branch above.
        sexlogo.setImageResource(UserSession.isFemale(response.data.self_info.sex) ? R.drawable.label_female : R.drawable.label_male);

        UserIndexResponse.Data.Visitor visitor = response.data.self_info.history_visitor;
        // Visitor avatars and the count appear only when history_visitor exists with at least one
        // icon.
        boolean hasHistory = visitor != null && visitor.icon.length > 0;
        pile_layout.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tv_visitor_num.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        if (hasHistory) {
            // Cleared before inflating so that repeated binds don't stack avatars.
            pile_layout.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < visitor.icon.length; i++) {
                // No more than four avatars are shown, but the text still reports the full
                // visitor_num; for example, 9 visitors show four avatars and "等9人看过我".
                if (i >= 4) {
                    break;
                }
                // Inflated against pile_layout with attachToRoot false so the item takes that
                // parent's layout params; it is then added explicitly below.
                CircleImageView item = (CircleImageView) inflater.inflate(R.layout.visitor_avatar_item, pile_layout, false);
                com.bumptech.glide.Glide.with(this).load(visitor.icon[i]).into(item);
                pile_layout.addView(item);
            }
            tv_visitor_num.setText("等" + visitor.visitor_num + "人看过我");
        }
        mineCoinText.setText(String.valueOf(response.data.self_info.coin_num));
        // An empty or null deposit string shows "0".
        mineWalletText.setText(TextUtils.isEmpty(response.data.self_info.deposit_num_str) ? "0" : response.data.self_info.deposit_num_str);

        // Runs last so the restricted hiding overrides visibility the sex branch just set, such as
        // the VIP row it shows for male users.
        applyVipVisibility();
    }

    @OnClick(R.id.my_videos_simple_item_view)
    void my_videos_simple_item_view() {
        FragmentNavigator.navigator.startFragment(this, MyVideosMaleFragment.class);
    }

    @OnClick(R.id.burn_simple_item_view)
    void burn_simple_item_view() {
        // The same MyImagesFragment opens with argument 2 here and with 0 from the image row and
        // the thumbnail strip.
        FragmentNavigator.navigator.startIntent(this, MyImagesFragment.createIntent(2));
    }

    @OnClick(R.id.wallet_simple_item_view)
    void wallet_simple_item_view() {
        FragmentNavigator.navigator.startIntent(this, WalletFragment.createIntent(getActivity(), 1));
    }

    @OnClick(2131296548)
    void myCoin() {
        // Opens the wallet with argument 0, where the wallet row passes 1.
        FragmentNavigator.navigator.startIntent(this, WalletFragment.createIntent(getActivity(), 0));
    }

    @OnClick(R.id.earn)
    void earnMoney() {
        // The earn button and the share row both open InviteFriendsFragment.
        FragmentNavigator.navigator.startFragment(this, InviteFriendsFragment.class);
    }

    @OnClick(R.id.my_images_simple_item_view)
    void my_images_simple_item_view() {
        FragmentNavigator.navigator.startIntent(this, MyImagesFragment.createIntent(0));
    }

    @OnClick(R.id.my_audios_simple_item_view)
    void myVideos() {
        FragmentNavigator.navigator.startFragment(this, MyAudiosFragment.class);
    }

    @OnClick(R.id.private_simple_item_view)
    void private_simple_item_view() {
        FragmentNavigator.navigator.startFragment(this, PrivateSettingFragment.class);
    }

    @OnClick(R.id.invite_simple_item_view)
    void invite_simple_item_view() {
        FragmentNavigator.navigator.startFragment(this, InviteListFragment.class);
    }

    @OnClick(R.id.share_simple_item_view)
    void share_simple_item_view() {
        FragmentNavigator.navigator.startFragment(this, InviteFriendsFragment.class);
    }

    @OnClick(R.id.imgs_pile_layout)
    void imgs_pile_layout() {
        // Tapping the thumbnail strip opens the same image list as the images row.
        FragmentNavigator.navigator.startIntent(this, MyImagesFragment.createIntent(0));
    }

    @OnClick(2131296618)
    void historyFans() {
        FragmentNavigator.navigator.startFragment(this, UserVisitLogFragment.class);
    }

    @OnClick(R.id.update_profile_view)
    void update_profile_view() {
        FragmentNavigator.navigator.startFragment(this, ProfileUpdateFragment.class);
    }

    @OnClick(R.id.auth_simple_item_view)
    void auth_simple_item_view() {
        // Opens the auth guide only before any index has loaded or while the account is
        // unconfirmed; for confirmed accounts the tap does nothing.
        if (userIndex == null || !UserSession.isFlagSet(userIndex.data.self_info.is_confirmed)) {
            FragmentNavigator.navigator.startFragment(this, AuthGuideFragment.class);
        }
    }

    @OnClick(R.id.updateload)
    void updateload() {
        // Started for a result with REQUEST_CODE_REFRESH so that onActivityResult can reload after
        // a successful upload.
        FragmentNavigator.navigator.startIntentForResult(this, UploadImageFragment.newIntent(true, true, false), REQUEST_CODE_REFRESH);
    }

    @OnClick(R.id.burn_recovery_view)
    void burn_recovery_view() {
        // Shown on the child fragment manager with BURN_RECOVERY_KEY as its flag; onOk matches
        // that flag to start the recovery.
        MessageDialogFragment.Builder.create(BURN_RECOVERY_KEY, "确认恢复全部阅后即焚").show(getChildFragmentManager(), null);
    }

    @OnClick(R.id.setting_view)
    void goSetting(){
        FragmentNavigator.navigator.startFragment(this,SettingFragment.class);
    }

    @OnClick(R.id.gonglue)
    void gonglue(){
        // Opens the female or the male guidance page, chosen by UserSession.isMale.
        FragmentNavigator.navigator.startIntent(this,WebViewFragment.createIntent( !UserSession.isMale()?"http://www.app.example/user_guidance_female.html":"http://www.app.example/user_guidance_male.html"));
    }

    @OnClick(R.id.vip_simple_item_view)
    void vip_simple_item_view() {
        FragmentNavigator.navigator.startFragment(this, VipFragment.class);
        // The click is tracked after navigation has been started.
        Analytics.EventTracker.track("event_name_click_my_vip");
    }

    @OnClick(R.id.add_view)
    void add_view(){
        String wechat = null;
        try {
            // userIndex is null until the first bind, so the lookup is wrapped. A null or empty
            // contact then shows the loading toast and returns without a dialog.
            wechat = userIndex.data.self_info.service_wechat;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (TextUtils.isEmpty(wechat)){
            ToastHelper.toaster.show(context, "正在加载中，请稍等!");
            return;
        }
        String tip = "我们将会全心全意为您提供满意周到的咨询服务，也希望您能支持和监督我们的服务！客服微信："+wechat;
        // The dialog receives the full tip text and the contact value as a separate argument.
        FemaleServiceDialogFragment.showDialog(getFragmentManager(), tip,wechat,"");

    }

    @Override
    protected void onDataLoaded(@NonNull SimplePairResponse<UserIndexResponse, TimelinessDataResponse> data, @NonNull LoadParams params) throws Exception {
        super.onDataLoaded(data, params);

        bindUserInfo(data.aResponse);
        bindTimelinessData(data.bResponse);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ActivityRefreshEvent event) {
        // Calls reload for both halves of the page, unlike the other events, which re-fetch only
        // the user index.
        reload();
    }

    @Override
    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getRequestType(@NonNull LoadParams params) {
        // Request type 2 is used for the page load, where single user-index requests pass 0 and
        // recovery passes 1.
        return 2;
    }

    @Override
    protected Observable<SimplePairResponse<UserIndexResponse, TimelinessDataResponse>> createRequest(@NonNull LoadParams params) {
        return api.mine.getMineData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull VipChangedEvent event) {
        // The VIP, profile and mine-refresh events all use refreshUserIndex, while the
        // hidden-change and recovery paths use getUserIndex.
        request(api.user.refreshUserIndex(), 0, response -> bindUserInfo(response), null, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull ProfileUpdatedEvent event) {
        request(api.user.refreshUserIndex(), 0, response -> bindUserInfo(response), null, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull MineRefreshEvent event) {
        request(api.user.refreshUserIndex(), 0, response -> bindUserInfo(response), null, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a page view on every resume.
        Analytics.PageTracker.track(Analytics.PageTracker.MINE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // reload starts the page load, and applyVipVisibility hides restricted rows at once
        // instead of waiting for data.
        reload();
        applyVipVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible again re-fetches the user index; hiding does nothing.
        if (!hidden) {
            request(api.user.getUserIndex(), 0, response -> bindUserInfo(response), null, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the upload screen started by updateload triggers a reload;
        // other results are ignored.
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            reload();
        }
    }

    @Override
    public boolean onCancel(@NonNull String flag, @NonNull Bundle bundle) {
        // The cancel and third buttons just return true with no other action.
        return true;
    }

    @Override
    public boolean onOk(@NonNull String flag, @Nullable Bundle bundle) {
        // Only the burn-recovery flag acts here; any other flag just returns true.
        if (BURN_RECOVERY_KEY.equals(flag)) {
            restoreBurnRecovery();
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String flag, @NonNull Bundle bundle) {
        return true;
    }

}
