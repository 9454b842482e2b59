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
 * ID number and name screen of the profile pages (business.profile.content). Done is accepted
 * only for a valid ID number with a valid name. The request has no field for them, so it comes
 * back as it went in (as on the twin screen business.login.profile.sub.ProfileIDcardFragment).
 */
public final class ProfileIdCardFragment extends ProfileIdNumEditTextFragment {

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean male) {
        return TitleBarFragment.createIntent(request, male)
                .putExtra("fragment_class", ProfileIdCardFragment.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);
        name_text.setInputType(InputType.TYPE_CLASS_TEXT);
        edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
    }

    @Override
    protected boolean isValid(@Nullable String idNum, @Nullable String name) {
        return FormValidator.isValidIdCard(idNum) && FormValidator.isValidName(name);
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        return null;
    }

    @Override
    protected void save(@Nullable String idNum, @Nullable String name) {
        // Nothing of the request changes: it has no ID fields.
    }
}
