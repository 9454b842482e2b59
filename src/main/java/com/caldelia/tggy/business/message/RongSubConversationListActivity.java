/*
 * Shows the imkit sub-conversation list by storing the SubConversationListFragment class under
 * "fragment_class" in the fragment argument bundle, before the BaseActivity implementation
 * receives that same bundle.
 */
package com.caldelia.tggy.business.message;

import android.os.Bundle;

import com.caldelia.tggy.app.BaseActivity;
import io.rong.imkit.fragment.SubConversationListFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RongSubConversationListActivity
        extends BaseActivity {

    @Override
    protected void addFragmentArgs(@Nullable Bundle savedInstanceState, @NotNull Bundle args) {
        args.putSerializable("fragment_class", SubConversationListFragment.class);
        super.addFragmentArgs(savedInstanceState, args);
    }
}
