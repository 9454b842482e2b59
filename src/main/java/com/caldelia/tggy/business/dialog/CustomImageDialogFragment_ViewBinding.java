/*
 * Binds CustomImageDialogFragment's views to its fields and routes taps on the cancel, confirm and
 * close views to its methods of the same purpose. The constructor finds each view by id under the
 * root and casts it to the field's type. It keeps the three clicked views so that unbind can clear
 * their listeners, and unbind nulls every bound field on the target.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class CustomImageDialogFragment_ViewBinding implements Unbinder {
    private CustomImageDialogFragment target;

    private View cancelClickView;

    private View closeClickView;

    private View confirmClickView;

    @UiThread
    public CustomImageDialogFragment_ViewBinding(final CustomImageDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException naming the field if the layout lacks the id or the view
        // has another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.title_sub_text_view, "field 'subtitleTextView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancelView' and method 'cancelView'");
        target.cancelView = Utils.castView(view, R.id.cancel_view, "field 'cancelView'", TextView.class);
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelView();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'confirmView' and method 'confirmView'");
        // The confirm view must be a NextButton, because setupDialog writes its label through
        // text_view.
        target.confirmView = Utils.castView(view, R.id.confirm_view, "field 'confirmView'", NextButton.class);
        confirmClickView = view;
        // Debounced: taps on any such view that arrive before the posted reset runs on the main
        // thread are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmView();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialogView' and method 'closeDialog'");
        target.closeDialogView = Utils.castView(view, R.id.close_dialog, "field 'closeDialogView'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind() {
        CustomImageDialogFragment target = this.target;
        // A second call throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.subtitleTextView = null;
        target.imageView = null;
        target.cancelView = null;
        target.confirmView = null;
        target.closeDialogView = null;

        // Removing the listeners lets the views stop holding the fragment through the anonymous
        // classes.
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
    }
}
