/*
 * Edits the nickname by filling the hooks of ProfileBaseEditTextFragment, storing the value in
 * selfInfoRequest.nickname and validating it with ProfileValidator. The next button rejects empty
 * input and input shorter than 2 characters. An unchanged nickname is saved straight away. A
 * changed one is first checked with the server and saved only if it is not already taken; either
 * way a save ends with going back. A static flag set in createIntent decides whether ll_femail is
 * shown.
 */
package com.caldelia.tggy.business.login.profile.sub;

import com.business.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileValidator;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;
import com.caldelia.tggy.view.widget.NextButton;

public final class ProfileNicknameFragment extends ProfileBaseEditTextFragment {

    @BindView(R.id.ll_femail)
    LinearLayout ll_femail;
    /**
     * Captured in onViewCreated, so a nickname left as it was skips the server duplicate check.
     */
    private String initialNickname;
    /**
     * This is static, so it is shared by all instances: the latest createIntent call decides its
     * value when any instance's view is created.
     */
    private static boolean showGenderRow;

    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest, boolean isFemale) {
        ProfileNicknameFragment.showGenderRow = isFemale;
        return ProfileBaseFragment.createIntent(selfInfoRequest, isFemale)
                .putExtra("fragment_class", ProfileNicknameFragment.class);
    }

    @Override
    protected void saveValue(@Nullable String value) {
        selfInfoRequest.nickname = value;
    }

    @Override
    protected boolean isValueValid(@Nullable String value) {
        return ProfileValidator.isNicknameValid(value);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return selfInfoRequest.nickname;
    }

    @OnClick({R.id.next_button})
    void next_button() {
        // Length is counted in chars; the 12-char filter set in onViewCreated bounds the other
        // end.
        if (StringUtil.isEmpty(edit_text.getText().toString())) {
            ToastUtil.show("不能为空");
            return;
        }
        if (edit_text.getText().toString().length() < 2) {
            ToastUtil.show("至少两位");
            return;
        }

        // Keeping the original nickname needs no network call.
        if (StringUtil.isEqual(edit_text.getText().toString(), initialNickname)) {
            saveValue(edit_text.getText().toString());
            hostActivity.onBackPressed();
        } else {
            // Disabled while the duplicate check is in flight; either callback enables it
            // again.
            next_button.setEnabled(false);
            requestWithLoading(1, UserApi.service.checkNicknameExist(edit_text.getText().toString()),
                    new ResponseCallback<CheckNicknameExistResponse>() {
                        @Override
                        public Class<CheckNicknameExistResponse> getResponseClass() {
                            return CheckNicknameExistResponse.class;
                        }

                        @Override
                        public void onSuccess(CheckNicknameExistResponse response) {
                            next_button.setEnabled(true);
                            // When the server reports the nickname as existing, its message is
                            // shown and nothing is saved; otherwise the nickname is saved and the
                            // screen closes.
                            if (Gender.isTrue(response.data.nickname_exist)) {
                                ToastUtil.show(response.msg);
                            } else {
                                saveValue(edit_text.getText().toString());
                                hostActivity.onBackPressed();
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable, RequestError error) {
                            // On failure the nickname is not saved; the user can only retry.
                            next_button.setEnabled(true);
                        }
                    });
        }


    }

    /**
     * Called on every edit through the TextWatcher added by the view binding.
     */
    @Override
    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        if (isValueValid(edit_text.getText().toString())) {
            next_button.setEnabled(true);

        } else {
            next_button.setEnabled(true);
        }
    }

    @BindView(R.id.next_button)
    NextButton next_button;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialNickname = getInitialValue();
        ll_femail.setVisibility(showGenderRow ? View.VISIBLE : View.GONE);
        title_bar.setCenterText("昵称");
        edit_text.setHint("请输入昵称");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        // A 12-char cap together with the 2-char minimum in next_button gives the 2–12 range shown
        // in the hint.
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        hint_text_view.setText("请输入 2-12 个非空字符");
        // With the title bar's right text hidden, the next button is the only way to submit.
        title_bar.right_text_view.setVisibility(View.GONE);
        // Puts the cursor after the initial nickname; this is skipped when there is none.
        if (!TextUtils.isEmpty(initialNickname)) {
            edit_text.setSelection(initialNickname.length());
        }
    }

    @Override
    protected int getContentLayoutRes() {

        return R.layout.profile_nickname_base_edit_text_fragment_update;
    }
}
