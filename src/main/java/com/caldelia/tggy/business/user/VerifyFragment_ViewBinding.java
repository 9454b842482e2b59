/*
 * Wires VerifyFragment's four view fields and routes clicks on back to enterMain and on copy to
 * copy. It extends the base binding, whose constructor handles the parent class's bindings first.
 * unbind clears this class's fields and listeners before handing off to the base unbind. Both
 * clickable views are kept as fields because their listeners must be detached later.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;

public class VerifyFragment_ViewBinding extends BaseFragment_ViewBinding {
    private VerifyFragment fragment;

    private View backView;
    private View copyView;

    @UiThread
    public VerifyFragment_ViewBinding(final VerifyFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;

        fragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        fragment.desc = Utils.findRequiredViewAsType(view, R.id.desc, "field 'desc'", TextView.class);
        // The description names both the field and the method, so a missing id reports which
        // binding needed it.
        View backView = Utils.findRequiredView(view, R.id.back, "field 'back' and method 'enterMain'");
        fragment.back = Utils.castView(backView, R.id.back, "field 'back'", NextButton.class);
        this.backView = backView;
        // Clicks on back are debounced, so a fast double tap does not navigate twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.enterMain();
            }
        });
        View copyView = Utils.findRequiredView(view, R.id.copy, "field 'copy' and method 'copy'");
        fragment.copy = Utils.castView(copyView, R.id.copy, "field 'copy'", TextView.class);
        this.copyView = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.copy();
            }
        });
    }

    @Override
    public void unbind() {
        VerifyFragment fragment = this.fragment;
        // A second unbind finds fragment already null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.title = null;
        fragment.desc = null;
        fragment.back = null;
        fragment.copy = null;

        // Both listeners capture the fragment, so detaching them ends that reference.
        backView.setOnClickListener(null);
        backView = null;
        copyView.setOnClickListener(null);
        copyView = null;

        // The base unbind runs last, after this subclass has cleared its own state.
        super.unbind();
    }
}
