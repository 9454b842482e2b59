/*
 * Links the dialog's album, record and cancel buttons to toAblum, toVideo and cancel. The class
 * implements Unbinder directly, so unbind clears only these three views and calls no base class.
 */
package com.caldelia.tggy.business.detail.myimages;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

/** @noinspection UnusedAssignment*/
public final class VideoAddDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. Null marks release, and a repeated unbind throws
     * IllegalStateException.
     */
    private VideoAddDialogFragment target;

    private View selectAblumView;

    private View selectRecordView;

    private View cancelView;

    @UiThread
    public VideoAddDialogFragment_ViewBinding(final VideoAddDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if select_ablum is missing from the layout; the quoted method name appears in
        // that error.
        view = Utils.findRequiredView(source, R.id.select_ablum, "method 'toAblum'");
        selectAblumView = view;
        // Debouncing drops a second tap that arrives right away, so the route is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAblum();
            }
        });

        view = Utils.findRequiredView(source, R.id.select_record, "method 'toVideo'");
        selectRecordView = view;
        // The same debouncing keeps a double tap from opening two permission dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toVideo();
            }
        });

        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        // cancel only dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is set to null before the view reference is dropped, so the views no
        // longer call into the released target.
        selectAblumView.setOnClickListener(null);
        selectAblumView = null;
        selectRecordView.setOnClickListener(null);
        selectRecordView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
