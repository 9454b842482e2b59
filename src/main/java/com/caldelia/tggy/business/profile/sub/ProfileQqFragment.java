/*
 * Edit screen for the profile's QQ number. onViewCreated turns the shared edit field into a
 * digits-only input of at most 16 characters and sets its title, hint and rule text.
 * getInitialValue and saveValue read and write request.qq, the request that createIntent carries
 * through TitleBarFragment.
 */
package com.caldelia.tggy.business.profile.sub;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;
import com.caldelia.tggy.util.FormValidator;

/**
 * QQ number edit screen of the profile pages (business.profile.content). The value is stored in
 * request.qq and accepted by FormValidator.isQqValid.
 */
public final class ProfileQqFragment extends ProfileBaseEditTextFragment {

    /**
     * Adds this class under "fragment_class" to the intent TitleBarFragment builds for the request
     * and sex.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean male) {
        return TitleBarFragment.createIntent(request, male)
                .putExtra("fragment_class", ProfileQqFragment.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setCenterText("QQ");
        edit_text.setHint("请输入 QQ");
        edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        // Restricts keyed input to the ten digits; the filter above caps the length at 16.
        edit_text.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        // Only text for the user. The actual acceptance check is FormValidator.isQqValid in
        // isValid.
        hint_text_view.setText("长度至少为 5");
    }

    @Override
    protected boolean isValid(@Nullable String value) {
        return FormValidator.isQqValid(value);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return request.qq;
    }

    @Override
    protected void saveValue(@Nullable String value) {
        // Stores the value as passed, which may be null.
        request.qq = value;
    }
}
