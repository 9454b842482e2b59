/*
 * Base for profile editing pages that receive a SetSelfInfoRequest and a female flag through an
 * intent and hand the request back when the user leaves. createIntent packs both extras,
 * onReadArguments unpacks them into fields, and onBackPressed puts the current request into a
 * RESULT_OK result before delegating.
 */
package com.caldelia.tggy.business.login.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

public abstract class ProfileBaseFragment extends BaseFragment {
    public static final String EXTRA_SET_SELF_INFO_REQUEST = "set_self_info_request";

    private static final String EXTRA_IS_FEMALE = "is_female";

    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean female) {
        return new Intent()
                .putExtra(EXTRA_SET_SELF_INFO_REQUEST, request)
                .putExtra(EXTRA_IS_FEMALE, female);
    }

    protected SetSelfInfoRequest selfInfoRequest;
    private boolean female;

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        selfInfoRequest = (SetSelfInfoRequest) intent.getSerializableExtra(EXTRA_SET_SELF_INFO_REQUEST);
        // A missing extra reads as false.
        female = intent.getBooleanExtra(EXTRA_IS_FEMALE, false);
    }

    protected boolean isFemale() {
        return female;
    }

    @Override
    public boolean onBackPressed() {
        // Set on every back press, so the caller always gets RESULT_OK with the request as it
        // stands, even when nothing was edited.
        hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SET_SELF_INFO_REQUEST, selfInfoRequest));
        return super.onBackPressed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
