/*
 * Opens RongSubConversationListFragment as its content by putting that class into the intent
 * extras under "fragment_class"; the put must come before the super call that reads the extras.
 */
package com.caldelia.tggy.business.rong.message;

import android.os.Bundle;

import com.caldelia.tggy.app.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Description: 消息界面
 *
 */

public final class RongSubConversationListActivity extends BaseActivity {

    @Override
    protected void readExtras(@Nullable Bundle savedInstanceState, @NotNull Bundle intentExtras) {
        intentExtras.putSerializable("fragment_class", RongSubConversationListFragment.class);
        super.readExtras(savedInstanceState, intentExtras);
    }
}
