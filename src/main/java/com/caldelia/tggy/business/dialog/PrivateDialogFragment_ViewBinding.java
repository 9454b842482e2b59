/*
 * Wires PrivateDialogFragment to its inflated layout. The constructor stores the SimpleWebView in
 * the fragment's field and attaches click listeners to cancel_view and bind_view that call
 * cancel() and bind(). unbind reverses this by clearing the field and both listeners, and it may
 * run once per binding.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleWebView;

public final class PrivateDialogFragment_ViewBinding implements Unbinder {
    private PrivateDialogFragment target;

    private View cancelView;
    private View bindView;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is absent from source or the web
     * view has the wrong type, so the layout must contain all three ids.
     */
    @UiThread
    public PrivateDialogFragment_ViewBinding(final PrivateDialogFragment fragment, View source) {
        this.target = fragment;

        fragment.simple_web_view = Utils.findRequiredViewAsType(source, R.id.simple_web_view, "field 'simple_web_view'", SimpleWebView.class);

        cancelView = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel'");
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one is
        // handled.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                fragment.cancel();
            }
        });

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
        PrivateDialogFragment fragment = this.target;
        // A second unbind throws here because target is already null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.simple_web_view = null;

        cancelView.setOnClickListener(null);
        this.cancelView = null;
        bindView.setOnClickListener(null);
        this.bindView = null;
    }
}
