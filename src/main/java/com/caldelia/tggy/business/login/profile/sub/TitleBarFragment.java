package com.caldelia.tggy.business.login.profile.sub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;

/**
 * Base of the profile edit screens of the Retrofit layer (business.profile.sub): it gets the
 * profile request and the sex from the intent, and hands the edited request back on leaving, like
 * ProfileBaseFragment does for the request layer.
 */
public abstract class TitleBarFragment extends BaseFragment {
    public static final String EXTRA_SET_SELF_INFO_REQUEST = "set_self_info_request";

    private static final String EXTRA_IS_MALE = "is_male";

    /**
     * The launch intent; the screens add their fragment_class.
     */
    public static Intent createIntent(@NonNull SetSelfInfoRequest request, boolean male) {
        return new Intent()
                .putExtra(EXTRA_SET_SELF_INFO_REQUEST, request)
                .putExtra(EXTRA_IS_MALE, male);
    }

    protected SetSelfInfoRequest request;

    private boolean male;

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.readArguments(intent, arguments);
        request = (SetSelfInfoRequest) intent.getSerializableExtra(EXTRA_SET_SELF_INFO_REQUEST);
        male = intent.getBooleanExtra(EXTRA_IS_MALE, false);
    }

    protected boolean isMale() {
        return male;
    }

    @Override
    public boolean onBackPressed() {
        // Leaving returns RESULT_OK with the request as the screen edited it.
        if (hostActivity != null) {
            hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SET_SELF_INFO_REQUEST, request));
        }
        return super.onBackPressed();
    }
}
