/*
 * Lets the user edit the nickname held in the shared SetSelfInfoRequest, opened through an Intent
 * built on TitleBarFragment.createIntent. Every text change re-runs isValid and marks the title
 * bar's right button selected or not. Tapping that button does nothing unless it is selected. An
 * unchanged nickname is written straight back. A changed one is first checked with the server for
 * duplicates, and only a reply saying it is free writes it to the request and leaves the page.
 */
package com.caldelia.tggy.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.util.FormValidator;
import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.util.StringUtil;

/**
 * 修改昵称。
 */
public final class ProfileNicknameFragment extends ProfileBaseEditTextFragment {

    // 原昵称。
    private String originalNickname;

    /**
     * 创建 Intent。
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean renter) {
        // The base intent from TitleBarFragment.createIntent gets one extra, naming this fragment
        // class under the fragment_class key.
        return TitleBarFragment.createIntent(request, renter)
                .putExtra("fragment_class", ProfileNicknameFragment.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.profile_nickname_base_edit_text_fragment_update;
    }

    @Override
    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        // The selected state also gates the Done handler below, so it has to track validity on
        // every text change.
        if (isValid(edit_text.getText().toString())) {
            title_bar.right_text_view.setSelected(true);
        } else {
            title_bar.right_text_view.setSelected(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once, after the base setup, so the Done handler can tell an unchanged nickname from
        // a new one.
        originalNickname = getInitialValue();

        title_bar.setCenterText("昵称");
        edit_text.setHint("请输入昵称");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        // Input is cut at 12 characters, the upper bound in the hint; the lower bound of 2 is not
        // enforced here.
        InputFilter[] filters = {new InputFilter.LengthFilter(12)};
        edit_text.setFilters(filters);
        hint_text_view.setText("请输入 2-12 个非空字符");

        title_bar.setRightText("完成", ignored -> {
            if (title_bar.right_text_view.isSelected()) {
                // 昵称未改动时无需检查是否重名
                if (StringUtil.isEqual(edit_text.getText().toString(), originalNickname)) {
                    saveValue(edit_text.getText().toString());
                    activity.onBackPressed();
                } else {
                    // Disabled during the lookup so a second tap cannot start another request; the
                    // success and error callbacks both re-enable it.
                    title_bar.right_text_view.setEnabled(false);
                    execute(api.userApi.checkNicknameExist(edit_text.getText().toString()),
                            1,
                            response -> {
                                title_bar.right_text_view.setEnabled(true);
                                // A nickname that is already taken shows the server's message, and
                                // the page stays open with the request untouched.
                                if (UserSession.isTrue(response.data.nickname_exist)) {
                                    ToastHelper.INSTANCE.show(context, response.msg);
                                } else {
                                    saveValue(edit_text.getText().toString());
                                    activity.onBackPressed();
                                }
                            },
                            error -> {
                                title_bar.right_text_view.setEnabled(true);
                            },
                            () -> {
                            }, disposable -> {
                            });
                }
            }
        });

        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));

        // Puts the cursor after the prefilled nickname, and is skipped for null or empty, since
        // null has no length.
        if (!TextUtils.isEmpty(originalNickname)) {
            edit_text.setSelection(originalNickname.length());
        }
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        // The nickname field of the shared request is both the starting text and, through
        // saveValue, where the accepted value is stored.
        return request.nickname;
    }

    @Override
    protected void saveValue(@Nullable String value) {
        request.nickname = value;
    }

    @Override
    protected boolean isValid(@Nullable String value) {
        return FormValidator.isValidNickname(value);
    }
}
