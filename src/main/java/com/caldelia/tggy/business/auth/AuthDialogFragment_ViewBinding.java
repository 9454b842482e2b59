/*
 * ButterKnife binding for AuthDialogFragment. It stores root_view in the fragment and wires the ok
 * and cancel views to the fragment's click methods through debouncing listeners. The clicked views
 * are kept in fields only so that unbind() can detach their listeners later. unbind() must be
 * called at most once, because a second call throws.
 */
package com.caldelia.tggy.business.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AuthDialogFragment_ViewBinding implements Unbinder {
    private AuthDialogFragment target;

    private View okTextView;
    private View cancelTextView;

    @UiThread
    public AuthDialogFragment_ViewBinding(AuthDialogFragment target, View source) {
        this.target = target;

        target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
        View view;
        view = Utils.findRequiredView(source, R.id.ok_text_view, "method 'ok_text_view'");
        okTextView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one double tap does not run
        // ok_text_view() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_text_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'cancel_text_view'");
        cancelTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_text_view();
            }
        });
    }

    @Override
    public void unbind() {
        AuthDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root_view = null;

        // Clearing the listeners means the views no longer call into the fragment after unbind.
        okTextView.setOnClickListener(null);
        okTextView = null;

        cancelTextView.setOnClickListener(null);
        cancelTextView = null;
    }
}
