/*
 * Generated ButterKnife binding that attaches debouncing click listeners to the report, blacklist
 * and cancel views, each calling the same-named fragment method. unbind detaches all three
 * listeners and drops the view references.
 */
package com.caldelia.tggy.business.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class UserMoreDialogFragment_ViewBinding implements Unbinder {

    /**
     * Non-null while bound, and checked in unbind to reject a second call.
     */
    private UserMoreDialogFragment target;

    /**
     * The views are kept only so that unbind can remove their listeners.
     */
    private View reportView;

    private View blacklistView;

    private View cancelView;

    @UiThread
    public UserMoreDialogFragment_ViewBinding(final UserMoreDialogFragment fragment, View source) {
        this.target = fragment;

        // findRequiredView throws if the layout lacks the id, so all three views must exist.
        reportView = Utils.findRequiredView(source, R.id.report_view, "method 'report_view'");
        // The debouncing listener drops rapid repeated clicks, so a double tap sends one request.
        reportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls the captured fragment directly, so only removing the listener
                // stops these calls.
                fragment.report_view();
            }
        });

        blacklistView = Utils.findRequiredView(source, R.id.blacklist_view, "method 'blacklist_view'");
        blacklistView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.blacklist_view();
            }
        });

        cancelView = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel_view'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.cancel_view();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of failing later on the nulled view fields.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing each listener releases its reference to the fragment.
        reportView.setOnClickListener(null);
        this.reportView = null;

        blacklistView.setOnClickListener(null);
        this.blacklistView = null;

        cancelView.setOnClickListener(null);
        this.cancelView = null;
    }
}
