/*
 * Sex-choice step of profile creation. Two mutually exclusive tappable views record the choice in
 * their selected state, and the next button opens the matching profile form for a result, passing
 * one of two held SetSelfInfoRequest objects. The result handler swaps in the request returned by
 * that form, so coming back and tapping next again resumes from the last saved entries. Pressing
 * back shows a confirmation dialog whose OK button logs out through the account API, clears the
 * stored account and reopens the login screen.
 */
package com.caldelia.tggy.business.profile.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.login.LoginRegisterFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;

public final class ProfileSexFragment extends BaseFragment implements MessageDialogFragment.ButtonListener {
    /**
     * Request codes tell onActivityResult which of the two held requests to replace.
     */
    private static final int REQUEST_FEMALE = 1;
    private static final int REQUEST_MALE = 2;

    @BindView(R.id.female_view)
    View female_view;
    @BindView(R.id.male_view)
    View male_view;

    /**
     * Each choice keeps its own request, so switching between female and male later does not carry
     * one form's entries into the other.
     */
    private SetSelfInfoRequest femaleRequest = SetSelfInfoRequest.create(1);
    private SetSelfInfoRequest maleRequest = SetSelfInfoRequest.create(0);

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_sex_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setBackgroundResource(R.drawable.profile_create_background);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("性别选择");
        // The back arrow goes through the host activity's back handling instead of closing the
        // page directly.
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> hostActivity.onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Returns true after showing the dialog; onOk matches the dialog's LOGOUT_TAG to start the
        // logout.
        MessageDialogFragment.Builder.create(LOGOUT_TAG, "资料未完善，将退出登录账号").show(getChildFragmentManager(), null);
        return true;
    }

    @OnClick(R.id.female_view)
    void female_view() {
        // Selecting one view deselects the other, so at most one is selected when next_button
        // reads them.
        female_view.setSelected(true);
        male_view.setSelected(false);
    }

    @OnClick(R.id.male_view)
    void male_view() {
        female_view.setSelected(false);
        male_view.setSelected(true);
    }

    @OnClick(R.id.next_button)
    void next_button() {
        // With neither view selected, a toast asks for a choice and nothing is launched.
        if (!female_view.isSelected() && !male_view.isSelected()) {
            ToastHelper.INSTANCE.show(hostContext, "请选择性别");
            return;
        }
        if (female_view.isSelected()) {
            FragmentNavigator.INSTANCE.startActivityForResult(this, ProfileIntents.createIntent(femaleRequest), REQUEST_FEMALE);
        } else {
            FragmentNavigator.INSTANCE.startActivityForResult(this, ProfileIntents.createIntent(maleRequest), REQUEST_MALE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result, or one without data, leaves both held requests unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            switch (requestCode) {
                case REQUEST_FEMALE:
                    // Replaces the held request with the one the form returned under
                    // "set_self_info_request".
                    femaleRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                    break;
                case REQUEST_MALE:
                    maleRequest = (SetSelfInfoRequest) data.getSerializableExtra("set_self_info_request");
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    private static final String LOGOUT_TAG = "logout";

    private void logout() {
        // The success callback clears the local account, finishes the host activity and starts the
        // login screen; the other callbacks are passed as null.
        execute(api.account.logout(), 1, response -> {
            AccountManager.getInstance().clearAccount();
            hostActivity.finish();
            FragmentNavigator.INSTANCE.startActivity(this, LoginRegisterFragment.createIntent(false));
        }, null, null, null);
    }

    @Override
    public boolean onOk(@NonNull String tagButton, @NonNull Bundle bundle) {
        // Only LOGOUT_TAG has an action; any other tag falls through and still returns true.
        switch (tagButton) {
            case LOGOUT_TAG:
                logout();
                break;
        }

        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tagButton, @NonNull Bundle bundle) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tagButton, @NonNull Bundle bundle) {
        return true;
    }
}
