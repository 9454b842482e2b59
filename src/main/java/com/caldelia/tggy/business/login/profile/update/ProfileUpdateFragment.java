/*
 * Lets the user edit their own profile. It fetches the current profile and then the
 * nickname/contact change permissions, one after the other, and builds a prefilled
 * SetSelfInfoRequest from the first response. Only after both succeed does it install the pager
 * adapter, whose pages edit that shared request through the ProfileContentPresenter methods. Pages
 * report edits through onStepAdvanced, and the resulting stepCount decides whether back and save
 * prompt, submit or just close the host activity. Saving is refused while new_user_refuse is
 * non-empty; a successful save posts ProfileUpdatedEvent, reloads the profile and closes the
 * activity.
 */
package com.caldelia.tggy.business.login.profile.update;

import com.business.util.ClipboardUtil;
import com.business.util.ToastUtil;
import com.business.event.EventDispatcher;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.content.ClipData;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.dialog.SpecialFemaleCommonDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileContentPresenter;
import com.caldelia.tggy.business.login.profile.content.ProfileContentFemaleBasicFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileFlag;
import com.caldelia.tggy.business.rong.module.RongModule;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.util.WechatHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.SimplePairResponse;
import com.caldelia.tggy.net.response.user.GetSelfInfoResponse;
import com.caldelia.tggy.net.response.user.GetSetPermissionNicknameContactResponse;
import com.caldelia.tggy.net.response.user.SetSelfInfoResponse;
import com.caldelia.tggy.business.profile.update.ProfileUpdatedEvent;

public final class ProfileUpdateFragment extends BaseRequestFragment<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>>
        implements ProfileContentPresenter, SpecialCommonDialogFragment.DismissCallback {
    @BindView(R.id.view_pager) ViewPager view_pager;

    /**
     * Shared edit buffer, null until the first profile load succeeds and then replaced by a
     * request prefilled from the server response. Pages read and write it through get and
     * setRequest, and submitProfile sends it.
     */
    private SetSelfInfoRequest selfInfoRequest;
    /**
     * Created only in the second load callback, so it stays null until both requests have
     * succeeded; onSaveClicked checks for that.
     */
    private ProfileUpdatePagerAdapter pagerAdapter;

    /**
     * Counts onStepAdvanced calls from the pages, and the save and exit logic acts only on values
     * above 1. For example, with a count of 2 back asks for confirmation and save submits; with 0
     * or 1 both simply finish the activity.
     */
    int stepCount = 0;

    /**
     * Set from account_in_hide on every profile load. When true, back closes the activity without
     * the exit confirmation, whatever stepCount is.
     */
    private boolean accountInHide = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.profile_update_fragment;
    }

    @Override
    public void setRequest(@NonNull SetSelfInfoRequest request) {
        this.selfInfoRequest = request;
    }

    @Override
    @NonNull
    public SetSelfInfoRequest get() {
        return selfInfoRequest;
    }

    @Override
    public void onStepAdvanced() {
        stepCount++;
    }

    @Override
    protected void onRefresh() {
        loadProfile();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the press is consumed by showing the exit dialog and false to let the
        // host handle it; the condition matches onBackClicked.
        if (stepCount > 1 && !accountInHide) {
            showExitConfirmDialog();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("修改资料");
        title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClicked);
        title_bar.setRightButton("保存", this::onSaveClicked);
        // Keeps one page on each side of the current page alive.
        view_pager.setOffscreenPageLimit(1);
        // The pager has no adapter until both of loadProfile's callbacks complete.
        loadProfile();
    }

    private void onBackClicked(View view) {
        if (stepCount <= 1 || accountInHide) getHostActivity().finish();
        else {
            showExitConfirmDialog();
        }
    }

    private void onSaveClicked(View view) {
        // the adapter only exists once the profile has loaded
        Fragment fragment = pagerAdapter != null ? pagerAdapter.currentFragment : null;
        // The pager page holds the real content fragment as its first child. Only a
        // ProfileContentFemaleBasicFragment is checked for required fields, and a page with no
        // children skips the check.
        if (fragment != null && fragment.getChildFragmentManager().getFragments().size() != 0) {
            fragment = fragment.getChildFragmentManager().getFragments().get(0);
            if ((fragment instanceof ProfileContentFemaleBasicFragment
                    && !((ProfileContentFemaleBasicFragment) fragment).checkRequiredFields())) {
                // The cancel button of this dialog goes through shouldDismissOnCancel, which runs
                // the same save rules as below.
                showIncompleteDialog();
                return;
            }
        }

        // Saving is blocked while new_user_refuse is non-empty. A null request (profile not loaded
        // yet) blocks nothing, and with stepCount of 1 or less the activity just closes.
        if (selfInfoRequest == null || selfInfoRequest.new_user_refuse.isEmpty()) {
            if (stepCount > 1) submitProfile();
            else getHostActivity().finish();
        } else {
            ToastUtil.show("不合规资料全部修改后才能保存哦");
        }
    }

    private void showExitConfirmDialog() {
        // close finishes without submitting; next repeats onSaveClicked's save rules but skips the
        // required-field check.
        CommonDialog.showWithTexts(getFragmentManager(), new CommonDialog.ActionListener() {

            @Override
            public void close() {
                getHostActivity().finish();
            }

            @Override
            public void next() {
                if (selfInfoRequest == null || selfInfoRequest.new_user_refuse.isEmpty()) {
                    if (stepCount > 1) submitProfile();
                    else getHostActivity().finish();
                } else {
                    ToastUtil.show("不合规资料全部修改后才能保存哦");
                }
            }
        }, "你的个人资料已经修改，退出前要保存吗？", "不保存", "保存");
    }

    private void loadProfile() {
        // The permission request is issued only from this success callback, so the flags are
        // always read after selfInfoRequest has been set.
        requestWithLoading(3, eventBus.userApi.getSelfInfo(), new ResponseCallback<GetSelfInfoResponse>() {
            @Override
            public Class<GetSelfInfoResponse> getResponseClass() {
                return GetSelfInfoResponse.class;
            }

            @Override
            public void onSuccess(final GetSelfInfoResponse response) {
                // Recomputed on every load, including the reload from onRefresh.
                accountInHide = Gender.toBoolean(response.data.account_in_hide);
                // 从response创建的结果是带有一些已有内容的
                selfInfoRequest = SetSelfInfoRequest.create(response);

                // Persists the service_wechat value in preferences on each successful load.
                PreferenceHelper.getInstance().putString("KEY_SERVICE_WECHAT", response.data.service_wechat);

                // A profile under review gets the non-cancelable audit dialog, but loading
                // continues and the pager is still built behind it.
                if (Gender.toBoolean(response.data.data_in_check)) {
                    showAuditDialog(response);
                }

                requestWithLoading(3, eventBus.userApi.getSetPermissionNicknameContact(), new ResponseCallback<GetSetPermissionNicknameContactResponse>() {
                    @Override
                    public Class<GetSetPermissionNicknameContactResponse> getResponseClass() {
                        return GetSetPermissionNicknameContactResponse.class;
                    }

                    @Override
                    public void onSuccess(GetSetPermissionNicknameContactResponse response) {
                        // Skips building the pager if the host activity is no longer alive when
                        // this response arrives.
                        if (!isActivityAlive()) {
                            return;
                        }

                        // Read from the prefilled request and passed to the adapter together with
                        // the permission flags.
                        boolean isGender = Gender.isFemale(selfInfoRequest.sex);

                        // Carries per-field edit permission and hint text from the permission
                        // response.
                        ProfileFlag flag = new ProfileFlag();
                        flag.nicknameEnabled = Gender.toBoolean(response.data.is_nickname_can_change);
                        flag.contactEnabled = Gender.toBoolean(response.data.is_contact_can_change);
                        flag.nicknameHint = response.data.nickname_msg;
                        flag.contactHint = response.data.contact_msg;

                        pagerAdapter = new ProfileUpdatePagerAdapter(getChildFragmentManager(), isGender, flag);
                        view_pager.setAdapter(pagerAdapter);
                    }

                    @Override
                    public void onError(Throwable e, RequestError error) {
                    }
                });
            }

            @Override
            public void onError(Throwable e, RequestError error) {
            }
        });
    }

    private void submitProfile() {
        // Zero age or city_id is replaced with -2 before sending. This changes the shared request
        // itself, so a later retry also sends -2.
        if (selfInfoRequest.age == 0) selfInfoRequest.age = -2;
        if (selfInfoRequest.city_id == 0) selfInfoRequest.city_id = -2;

        // Only code 0 together with status 0 counts as success; any other result shows the
        // server's msg and leaves the screen open.
        requestWithLoading(1, selfInfoRequest, new ResponseCallback<SetSelfInfoResponse>() {
            @Override
            public Class<SetSelfInfoResponse> getResponseClass() {
                return SetSelfInfoResponse.class;
            }

            @Override
            public void onSuccess(SetSelfInfoResponse response) {
                if (response.code == 0 && response.status == 0) {
                    EventDispatcher.post(new ProfileUpdatedEvent());

                    // Refetches the profile after a successful save. On success it shows a toast,
                    // closes the activity and refreshes the current user's info in RongModule; on
                    // failure it only closes the activity.
                    requestWithLoading(3, eventBus.userApi.getSelfInfo(), new ResponseCallback<GetSelfInfoResponse>() {
                        @Override
                        public Class<GetSelfInfoResponse> getResponseClass() {
                            return GetSelfInfoResponse.class;
                        }

                        @Override
                        public void onSuccess(GetSelfInfoResponse response) {
                            ToastUtil.show("更新成功");
                            // The host activity may already be gone by the time this nested
                            // callback runs.
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                            RongModule.getInstance().refreshUserInfo(AccountManager.getInstance().getUserId());
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {
                            if (getHostActivity() != null) {
                                getHostActivity().finish();
                            }
                        }
                    });
                } else {
                    ToastUtil.show(response.msg);
                }
            }

            @Override
            public void onError(Throwable e, RequestError error) {
            }
        });
    }

    private void showIncompleteDialog() {
        // Passes this fragment as the dismiss callback, so ok goes to shouldDismissOnOk and cancel
        // to shouldDismissOnCancel.
        SpannableStringBuilder content = new SpannableStringBuilder("你的资料还未填写完整，确定直接保存退出吗");
        SpecialCommonDialogFragment.Builder.create("rnrz_sucess", content)
                .setOk("继续填写").setCancel("退出").show(getChildFragmentManager(), this);
    }

    private void showAuditDialog(final GetSelfInfoResponse response) {
        SpannableStringBuilder hint = new SpannableStringBuilder("预计12小时内审核完毕，审核结果将以短信形式通知您。");
        // The first colour spans the whole initial text. tmp then marks where the appended text
        // begins, so the second colour covers only that part.
        hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF787776")), 0, hint.length(), 0);
        int tmp = hint.length();
        hint.append("（微信公众号内留言可快速通过审核）");
        hint.setSpan(new ForegroundColorSpan(Color.parseColor("#FF494949")), tmp, hint.length(), 0);


        // Cannot be cancelled by back or an outside touch, so the user must press a button. The
        // second button and close both finish the activity.
        SpecialFemaleCommonDialogFragment.Builder.create("rnrz", hint)
                .setTitle("资料审核中，无法修改信息")
                .setIcon(R.drawable.pic_pop_pic3_n)
                .setFirstNext("复制公众号(星河小站)")
                .setSecondNext("我知道了")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show(getFragmentManager(), new SpecialFemaleCommonDialogFragment.DialogActionListener() {
                    @Override
                    public boolean onFirstNext(@NonNull String url) {
                        // Copies public_wechat from the response captured when the dialog was
                        // built, then opens WeChat. It returns false, unlike the other two
                        // handlers, which return true.
                        ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, response.data.public_wechat));
                        ToastUtil.show("复制成功");

                        WechatHelper.openWechat();
                        return false;
                    }

                    @Override
                    public boolean onSecondNext(@NonNull String url) {
                        finishActivity();
                        return true;
                    }

                    @Override
                    public boolean onClose(@NonNull String url) {
                        finishActivity();
                        return true;
                    }
                });
    }

    @Override
    public boolean shouldDismissOnOk(@NonNull String fromTag) {
        return true;
    }

    @Override
    public boolean shouldDismissOnCancel(@NonNull String fromTag) {
        // Cancel on the incomplete dialog saves despite the missing fields, using the same rules
        // as onSaveClicked: blocked by a non-empty new_user_refuse, and submitted only when
        // stepCount is above 1.
        if (selfInfoRequest == null || selfInfoRequest.new_user_refuse.isEmpty()) {
            if (stepCount > 1) submitProfile();
            else getHostActivity().finish();
        } else {
            ToastUtil.show("不合规资料全部修改后才能保存哦");
        }
        return true;
    }
}
