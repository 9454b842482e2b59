package com.caldelia.tggy.business.login;

import android.content.Intent;

/**
 * The name some screens use for the login screen, {@link LoginFragment}.
 */
public final class LoginRegisterFragment {
    private LoginRegisterFragment() {
    }

    public static Intent createIntent(boolean autoLogin) {
        return LoginFragment.createIntent(autoLogin);
    }
}
