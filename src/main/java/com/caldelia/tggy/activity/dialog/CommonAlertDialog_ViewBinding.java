/*
 * Binds CommonAlertDialog's three views from its layout and wires the close and next buttons to
 * the dialog's close() and next() methods through debouncing click listeners. The button views are
 * kept in fields so unbind can detach their listeners and clear the dialog's view fields; unbind
 * may run only once.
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

public class CommonAlertDialog_ViewBinding implements Unbinder {
    private CommonAlertDialog target;

    private View closeView;

    private View nextButtonView;

    @UiThread
    public CommonAlertDialog_ViewBinding(CommonAlertDialog target) {
        // Searches from the dialog window's decor view, so the layout must already be set on the
        // window or the required-view lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonAlertDialog_ViewBinding(final CommonAlertDialog target, View source) {
        this.target = target;

        target.centerMessage = Utils.findRequiredViewAsType(source, R.id.center_message, "field 'centerMessage'", TextView.class);
        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
        target.close = Utils.castView(view, R.id.close, "field 'close'", NextButton.class);
        this.closeView = view;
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
        CommonAlertDialog target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on the views already
        // nulled below.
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
