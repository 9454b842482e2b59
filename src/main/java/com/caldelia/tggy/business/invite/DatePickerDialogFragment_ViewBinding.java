/*
 * Ties the date dialog's layout views to the fragment's fields and sends clicks on the two buttons
 * to its cancel_view and ok_view handlers. The constructor looks up each view by id, requiring it
 * to exist, and keeps its own references to the clickable views so unbind can detach their
 * listeners. unbind may run only once; a second call finds target null and throws.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class DatePickerDialogFragment_ViewBinding implements Unbinder {
    private DatePickerDialogFragment target;

    /**
     * Kept separately from the fragment's fields so that listeners can still be removed after
     * those fields are nulled in unbind.
     */
    private View cancelViewRef;
    private View okViewRef;

    @UiThread
    public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
        this.target = target;

        target.date_picker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'date_picker'", DatePicker.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view' and method 'cancel_view'");
        target.cancel_view = view;
        cancelViewRef = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
        target.ok_view = view;
        okViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_view();
            }
        });
    }

    @Override
    public void unbind() {
        DatePickerDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are released so that the guard above catches any later call.
        this.target = null;

        target.date_picker = null;
        target.cancel_view = null;
        target.ok_view = null;

        cancelViewRef.setOnClickListener(null);
        cancelViewRef = null;
        okViewRef.setOnClickListener(null);
        okViewRef = null;
    }
}
