/*
 * Edits the WeChat id by filling the ProfileBaseEditTextFragment hooks: the value is read from and
 * saved to selfInfoRequest.wechat, and validity comes from ProfileValidator.isWechatValid.
 * onViewCreated sets plain text input of at most 26 characters.
 */
package com.caldelia.tggy.business.login.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileValidator;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

public final class ProfileWechatFragment extends ProfileBaseEditTextFragment {

    /**
     * Passes the request and the gender flag to the base intent, and names this class in the
     * "fragment_class" extra.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest, boolean isFemale) {
        return ProfileBaseFragment.createIntent(selfInfoRequest, isFemale)
                .putExtra("fragment_class", ProfileWechatFragment.class);
    }

    @Override
    protected void saveValue(@Nullable String value) {
        selfInfoRequest.wechat = value;
    }

    @Override
    protected boolean isValueValid(@Nullable String value) {
        return ProfileValidator.isWechatValid(value);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return selfInfoRequest.wechat;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("微信");
        edit_text.setHint("请输入微信");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        // Only the upper bound is applied here; whether a value is accepted depends on
        // isWechatValid.
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
        hint_text_view.setText("长度至少为 1");
    }
}
