/*
 * Hosts the profile editing screen. It loads the user's own info and the nickname and contact
 * change permissions in one call, then fills a view pager whose adapter gets the user's sex and
 * those permissions. The working SetSelfInfoRequest is exposed to other code through the
 * SelfInfoStore methods get and setRequest. Edits are counted through onEdited, and leaving after
 * more than one edit asks in a dialog whether to save. Saving sends setSelfInfo and then
 * commitSelfInfo. It then updates the account, posts ProfileUpdatedEvent and closes unless the
 * data is under review.
 */
package com.caldelia.tggy.business.profile.update;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileFlag;
import com.caldelia.tggy.business.user.VerifyDialogFragment;
import com.caldelia.tggy.ui.profile.SelfInfoStore;
import com.caldelia.tggy.core.event.EventBus;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.SimplePairResponse;
import com.caldelia.tggy.net.model.user.GetSelfInfoResponse;
import com.caldelia.tggy.net.model.user.GetSetPermissionNicknameContactResponse;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;

import io.reactivex.Observable;

/**
 * 修改个人信息界面。
 */
public final class ProfileUpdateFragment extends BaseFragment2<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> implements SelfInfoStore, MessageDialogFragment.ButtonListener {

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * The working copy, read through get and replaceable through setRequest; it is what
     * saveProfile uploads. It stays null until the first load completes.
     */
    private SetSelfInfoRequest request;
    private SetSelfInfoRequest originalRequest;
    private ProfileUpdatePagerAdapter pagerAdapter;
    /**
     * Kept so the Save button can be refused while the profile is under review; it is null before
     * loading.
     */
    GetSelfInfoResponse selfInfoResponse;

    // 编辑次数。
    int editCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_update_fragment;
    }

    @Override
    protected int getPageCount(@NonNull LoadParams params) {
        return 3;
    }

    @Override
    protected Observable<SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse>> fetchData(@NonNull LoadParams params) {
        return api.profileApi.getSelfInfoAndPermission();
    }

    @Override
    protected void onDataLoaded(@NonNull SimplePairResponse<GetSelfInfoResponse, GetSetPermissionNicknameContactResponse> data, @NonNull LoadParams params) throws Exception {
        super.onDataLoaded(data, params);

        request = SetSelfInfoRequest.create(data.aResponse);
        originalRequest = SetSelfInfoRequest.create(data.aResponse);
        selfInfoResponse = data.aResponse;
        // When the data is under review, the dialog appears on load, and the Save button later
        // only repeats the same message.
        if (UserSession.isTrue(selfInfoResponse.data.data_in_check)) {
            VerifyDialogFragment.showDialog(getChildFragmentManager(), data.aResponse.data.in_check_msg);
        }
        boolean isMale = UserSession.isMale(request.sex);

        ProfileFlag flag = new ProfileFlag();
        // The flag passed to the adapter carries whether the nickname and contact may change, plus
        // the server's text for each.
        flag.nicknameEnabled = UserSession.isTrue(data.bResponse.data.is_nickname_can_change);
        flag.contactEnabled = UserSession.isTrue(data.bResponse.data.is_contact_can_change);
        flag.nicknameHint = data.bResponse.data.nickname_msg;
        flag.contactHint = data.bResponse.data.contact_msg;

        pagerAdapter = new ProfileUpdatePagerAdapter(getChildFragmentManager(), isMale, flag);
        view_pager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean onBackPressed() {
        // Needs at least two onEdited calls. With editCount 1 the press goes to the superclass;
        // with 2 the save dialog opens, and true marks the press as handled.
        if (editCount > 1) {
            MessageDialogFragment.Builder.create("back", "你的个人资料已经修改，退出前要保存吗？")
                    .setOk("保存").setCancel("不保存").setTitle("退出编辑个人资料")
                    .show(getChildFragmentManager(), null);
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);

        title_bar.setCenterText("修改资料");

        title_bar.setLeftImage(R.drawable.title_bar_back_black, ignored -> {
            // Same threshold as onBackPressed, but without the dialog this finishes the activity
            // directly instead of deferring to the superclass.
            if (editCount > 1) {
                // 参数 where，传递【back】，表示返回
                MessageDialogFragment.Builder.create("back", "你的个人资料已经修改，退出前要保存吗？")
                        .setOk("保存").setCancel("不保存").setTitle("退出编辑个人资料")
                        .show(getChildFragmentManager(), null);
            } else {
                getActivity().finish();
            }
        });

        title_bar.setRightText("保存", ignored -> {
            // While the loaded profile is under review, saving is refused with the server's
            // message. The null check covers a tap before loading finishes.
            if (selfInfoResponse != null && UserSession.isTrue(selfInfoResponse.data.data_in_check)) {
                ToastHelper.INSTANCE.show(context, selfInfoResponse.data.in_check_msg);
            } else {
                saveProfile();
            }
        });

        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColorStateList(R.color.color_FFFFFF));

        // Keeps one page on each side of the current one alive in the ViewPager.
        view_pager.setOffscreenPageLimit(1);

        // Loading starts only after the title bar and pager are set up, because onDataLoaded
        // installs the pager adapter.
        loadData();
    }

    @Override
    public void onEdited() {
        editCount++;
    }

    /**
     * 上传修改后的个人资料，成功后再提交。
     */
    private void saveProfile() {
        // The commit runs only after setSelfInfo succeeds; no error or other callbacks are given
        // here.
        execute(api.userApi.setSelfInfo(request), 1, resp -> {
            commitProfile();
        }, null, null, null);
    }

    /**
     * 提交个人资料，成功后通知资料已更新。
     */
    private void commitProfile() {
        execute(api.userApi.commitSelfInfo(), 1,
                response -> {
                    // The account copy is updated from request before the review status is
                    // checked, so it changes even when review is pending.
                    AccountManager.getInstance().updateSelfInfo(request);
                    EventBus.Companion.getInstance().post(new ProfileUpdatedEvent());
                    // Under review, the screen stays open with the review dialog. Otherwise a
                    // toast confirms the update and the activity closes.
                    if (UserSession.isTrue(response.data.data_in_check)) {
                        VerifyDialogFragment.showDialog(getChildFragmentManager(), response.data.in_check_msg);
                    } else {
                        ToastHelper.INSTANCE.show(context, "更新成功");
                        activity.finish();
                    }
                }, null, null, null);
    }

    @NonNull
    @Override
    public SetSelfInfoRequest get() {
        return request;
    }

    @Override
    public void setRequest(@NonNull SetSelfInfoRequest request) {
        this.request = request;
    }

    ///////////////// MessageDialogFragment.ButtonListener 接口实现。
    @Override
    public boolean onOk(@NonNull String where, @NonNull Bundle bundle) {
        // Only the back dialog's key triggers saving; the screen then closes only through
        // commitProfile's success path.
        if (TextUtils.equals("back", where)) {
            saveProfile();
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String where, @NonNull Bundle bundle) {
        // 不进行保存。
        if (TextUtils.equals("back", where)) {
            // Discards the edits by closing without sending anything.
            getActivity().finish();
        }
        return true;
    }

    @Override
    public boolean onThird(@NonNull String s, @NonNull Bundle bundle) {
        return true;
    }
}
