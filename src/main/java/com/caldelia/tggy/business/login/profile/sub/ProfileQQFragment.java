/*
 * Edits the QQ number by filling the ProfileBaseEditTextFragment hooks: the value is read from and
 * saved to selfInfoRequest.qq, and validity comes from ProfileValidator.isQqValid. onViewCreated
 * sets digits-only input of at most 16 characters.
 */
package com.caldelia.tggy.business.login.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileValidator;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

public final class ProfileQQFragment extends ProfileBaseEditTextFragment {

    /**
     * Passes the request and the gender flag to the base intent, and names this class in the
     * "fragment_class" extra.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest selfInfoRequest, boolean isFemale) {
        return ProfileBaseFragment.createIntent(selfInfoRequest, isFemale)
                .putExtra("fragment_class", ProfileQQFragment.class);
    }

    @Override
    protected void saveValue(@Nullable String value) {
        selfInfoRequest.qq = value;
    }

    @Override
    protected boolean isValueValid(@Nullable String value) {
        return ProfileValidator.isQqValid(value);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return selfInfoRequest.qq;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("QQ");
        edit_text.setHint("请输入 QQ");
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // The digit key listener accepts only 0–9 on top of the number input type, so pasted
        // letters are rejected too.
        edit_text.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // The hint only describes the rule; whether a value is accepted depends on isQqValid.
        hint_text_view.setText("长度至少为 5");
    }
}
