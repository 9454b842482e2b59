/*
 * Shows a chat conversation screen by storing the imkit ConversationFragment class under the
 * "fragment_class" key of the fragment argument bundle, then passing that same bundle to
 * BaseActivity.
 */
package com.caldelia.tggy.business.message;

import android.os.Bundle;

import com.caldelia.tggy.app.BaseActivity;
import io.rong.imkit.fragment.ConversationFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会话页面
 */
public final class RongConversationActivity
        extends BaseActivity {

    @Override
    protected void addFragmentArgs(@Nullable Bundle savedInstanceState, @NotNull Bundle args) {
        args.putSerializable("fragment_class", ConversationFragment.class);
        super.addFragmentArgs(savedInstanceState, args);
    }
}
