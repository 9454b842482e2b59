/*
 * Editor screen that takes an identity number together with a name and enables confirm only when
 * ProfileValidator accepts both.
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

public final class ProfileIDcardFragment extends ProfileIdNumEditTextFragment {

    /**
     * Builds the base intent for the request and adds this class under the "fragment_class" extra.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean hideMustAlpha) {
        return ProfileBaseFragment.createIntent(request, hideMustAlpha)
                .putExtra("fragment_class", ProfileIDcardFragment.class);
    }


    @Override
    protected boolean isValueValid(@Nullable String value, @Nullable String name) {
        return ProfileValidator.isValidIdCard(value) && ProfileValidator.isValidName(name);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setCenterText("");
        edit_text.setHint("");
        edit_text.setInputType(InputType.TYPE_CLASS_TEXT);

        name_text.setHint("");
        name_text.setInputType(InputType.TYPE_CLASS_TEXT);

        // setFilters replaces any filters already on the number field, so 26 characters becomes
        // its only input limit; name_text keeps its own filters.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(26);
        edit_text.setFilters(FilterArray);

        hint_text_view.setText("");
        name_text_view.setText("");
    }

    @Nullable
    @Override
    protected String getInitialValue() {
        // The number field starts empty, so onViewCreated skips moving the cursor.
        return "";
    }

    @Override
    protected void saveValue(@Nullable String value, @Nullable String name) {
    }
}
