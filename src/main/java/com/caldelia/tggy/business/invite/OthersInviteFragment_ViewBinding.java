/*
 * Connects the add_view button of an OthersInviteFragment to its add_view method, on top of the
 * base paging-screen bindings. The click goes through a DebouncingOnClickListener, which drops
 * clicks that arrive in quick succession. unbind detaches that listener and then lets the
 * superclass clear its own bindings; a second call throws.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class OthersInviteFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private OthersInviteFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View addView;

    @UiThread
    public OthersInviteFragment_ViewBinding(final OthersInviteFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
		view = Utils.findRequiredView(source, R.id.add_view, "method 'add_view'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.add_view();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        addView.setOnClickListener(null);
        addView = null;

        // This class's state is cleared before the base class's.
        super.unbind();
    }
}
