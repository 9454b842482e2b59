/*
 * Wires a VerifyDialogFragment's layout into its view fields and sends clicks on the copy view to
 * its copy method. The constructor runs against an inflated root view. unbind undoes the wiring
 * and may be called only once. Each lookup is required, so a missing id fails at bind time rather
 * than leaving a null field.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class VerifyDialogFragment_ViewBinding implements Unbinder {
    private VerifyDialogFragment fragment;

    /**
     * Kept so unbind can detach the listener that holds the fragment.
     */
    private View copyView;

    @UiThread
    public VerifyDialogFragment_ViewBinding(final VerifyDialogFragment fragment, View view) {
        this.fragment = fragment;

        fragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        fragment.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
        fragment.back = Utils.findRequiredViewAsType(view, R.id.back, "field 'back'", NextButton.class);
        // Looked up once as a plain View so the same instance serves both the field cast and the
        // click listener.
        View copyView = Utils.findRequiredView(view, R.id.copy, "field 'copy' and method 'copy'");
        fragment.copy = Utils.castView(copyView, R.id.copy, "field 'copy'", TextView.class);
        this.copyView = copyView;
        // Rapid repeat clicks are suppressed, so a double tap copies once.
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.copy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyDialogFragment fragment = this.fragment;
        // The first call nulls fragment, so a second call lands here.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.title = null;
        fragment.desc = null;
        fragment.back = null;
        fragment.copy = null;

        // Clearing the listener drops the anonymous class's reference to the fragment.
        copyView.setOnClickListener(null);
        copyView = null;

    }
}
