/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes clicks on
 * the three buttons to its handler methods. The constructor does all the lookups and listener
 * wiring. unbind undoes it, and a second call throws.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class SpecialCommonDialogFragment_ViewBinding implements Unbinder {
    private SpecialCommonDialogFragment target;

    private View okButtonView;

    private View cancelButtonView;

    private View closeDialogView;

    @UiThread
    public SpecialCommonDialogFragment_ViewBinding(final SpecialCommonDialogFragment target, View source) {
        this.target = target;

        target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next_button, "field 'ok_text_view' and method 'ok_text_view'");
        target.ok_text_view = Utils.castView(view, R.id.next_button, "field 'ok_text_view'", NextButton.class);
        // The raw views are kept so unbind can later remove their click listeners.
        this.okButtonView = view;
        // DebouncingOnClickListener drops a second click that comes before the first one has
        // finished, then calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_text_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'cancel_text_view' and method 'cancel_text_view'");
        target.cancel_text_view = Utils.castView(view, R.id.close, "field 'cancel_text_view'", NextButton.class);
        this.cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_text_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialog' and method 'closeDialog'");
        target.closeDialog = view;
        this.closeDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        SpecialCommonDialogFragment target = this.target;
        if (target == null) {
            // target doubles as a bound flag: it is cleared first, so unbinding twice fails here
            // instead of dereferencing the already-cleared view fields.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.message_text_view = null;
        target.ok_text_view = null;
        target.cancel_text_view = null;
        target.closeDialog = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the fragment reachable.
        this.okButtonView.setOnClickListener(null);
        this.okButtonView = null;

        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;

        this.closeDialogView.setOnClickListener(null);
        this.closeDialogView = null;
    }
}
