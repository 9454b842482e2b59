/*
 * Screen that hosts RongConversationFragment through its base activity. Each time it resumes, it
 * passes the current account user to RongModule. It reloads when it receives a new intent.
 */
package com.caldelia.tggy.business.rong.message;

import android.os.Bundle;

import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.rong.module.RongModule;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RongConversationActivity extends BaseActivity {

    @Override
    protected void readExtras(@Nullable Bundle savedInstanceState, @NotNull Bundle bundle) {
        // The fragment class is put into the bundle before super runs, so the base activity's
        // extras handling can read it.
        bundle.putSerializable("fragment_class", RongConversationFragment.class);
        super.readExtras(savedInstanceState, bundle);
    }

    @Override
    protected void onResume() {
        // The user is set before super.onResume, so it is current before the resumed screen works
        // with RongModule.
        RongModule.getInstance().setCurrentUser(AccountManager.getInstance().getCurrentUser());
        super.onResume();
    }

    @Override
    protected boolean shouldReloadOnNewIntent() {
        return true;
    }
}
