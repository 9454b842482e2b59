/*
 * Edit screen for the profile's WeChat ID. onViewCreated sets the shared field's title, hint and
 * rule text and limits it to 26 text characters. getInitialValue and saveValue read and write
 * request.wechat of the request that createIntent passes through TitleBarFragment.
 */
package com.caldelia.tggy.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.util.FormValidator;

/**
 * WeChat ID edit screen of the profile pages (business.profile.content). The value is stored in
 * request.wechat and accepted by FormValidator.isWechatValid.
 */
public final class ProfileWechatFragment extends ProfileBaseEditTextFragment {

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean male) {
        return TitleBarFragment.createIntent(request, male)
                .putExtra("fragment_class", ProfileWechatFragment.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("微信");
        edit_text.setHint("请输入微信");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        // Caps input at 26 characters; unlike the QQ screen, any text characters may be typed.
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
        // Only text for the user. Acceptance is decided by FormValidator.isWechatValid in isValid.
        hint_text_view.setText("长度至少为 1");
    }

    @Override
    protected boolean isValid(@Nullable String value) {
        return FormValidator.isWechatValid(value);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return request.wechat;
    }

    @Override
    protected void saveValue(@Nullable String value) {
        // Stored into request.wechat as passed, possibly null.
        request.wechat = value;
    }
}
