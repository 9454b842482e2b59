/*
 * Binds CommonDialog's message text and two buttons under the given source view and routes
 * debounced clicks on the buttons to the fragment's close() and next(). The bound button views are
 * held so unbind can remove their click listeners; unbind clears the fragment's view fields too
 * and may run only once.
 */
package com.caldelia.tggy.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CommonDialog_ViewBinding implements Unbinder {
    private CommonDialog target;

    private View closeView;

    private View nextButtonView;

    @UiThread
    public CommonDialog_ViewBinding(CommonDialog target, View source) {
        this.target = target;

        target.centerMessage = Utils.findRequiredViewAsType(source, R.id.center_message, "field 'centerMessage'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", NextButton.class);
        this.closeView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly, so a fast double tap
        // runs close() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'next'");
        target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
        this.nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDialog target = this.target;
        // Calling unbind twice throws here rather than failing later on the nulled button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centerMessage = null;
        target.close = null;
        target.nextButton = null;

        this.closeView.setOnClickListener(null);
        this.closeView = null;

        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;

    }
}
