/*
 * Binds only the bind_view click of PrivateTipDialogFragment, sending it through a debouncing
 * listener to bind(). unbind detaches that listener and clears the stored references, and it
 * throws if they were already cleared.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class PrivateTipDialogFragment_ViewBinding implements Unbinder {
    private PrivateTipDialogFragment target;

    private View bindView;

    @UiThread
    public PrivateTipDialogFragment_ViewBinding(final PrivateTipDialogFragment fragment, View source) {
        this.target = fragment;

        // Throws if the inflated layout lacks bind_view.
        bindView = Utils.findRequiredView(source, R.id.bind_view, "method 'bind'");
        bindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                fragment.bind();
            }
        });
    }

    @Override
    public void unbind() {
        // target is kept only so this check can catch a second unbind.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        bindView.setOnClickListener(null);
        this.bindView = null;
    }
}
