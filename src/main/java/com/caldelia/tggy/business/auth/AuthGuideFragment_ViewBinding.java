/*
 * Binding for AuthGuideFragment on top of the base fragment binding. The superclass binds the
 * shared views, then this class wires ok_gradient_button to a debounced click handler. unbind()
 * releases its own button first and then delegates to super.unbind().
 */
package com.caldelia.tggy.business.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class AuthGuideFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AuthGuideFragment target;

    private View okGradientButton;

    @UiThread
    public AuthGuideFragment_ViewBinding(final AuthGuideFragment target, View source) {
        super(target, source);

        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
        okGradientButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_gradient_button();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is null after the first unbind, so a repeat call throws before super.unbind()
        // runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        okGradientButton.setOnClickListener(null);
        okGradientButton = null;

        super.unbind();
    }
}
