/*
 * Binds a CustomImageDialog2Fragment's views to its fields and routes taps to its handlers. The
 * constructor finds each view by id under the given root and assigns six fields on the target. It
 * hooks the confirm, close and copy views to onConfirm, onClose and onCopy. Those three clicked
 * views are kept here so unbind can later detach their listeners.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class CustomImageDialog2Fragment_ViewBinding implements Unbinder {
    private CustomImageDialog2Fragment target;

    private View confirmClickView;

    private View closeClickView;

    private View copyClickView;

    @UiThread
    public CustomImageDialog2Fragment_ViewBinding(final CustomImageDialog2Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view has another type, so a layout mismatch fails at bind time.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_view, "field 'confirmView' and method 'onConfirm'");
        target.confirmView = Utils.castView(view, R.id.confirm_view, "field 'confirmView'", ImageView.class);
        confirmClickView = view;
        // DebouncingOnClickListener ignores taps on any debounced view that arrive before its
        // posted reset has run on the main thread, so a double tap calls onConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialogView' and method 'onClose'");
        target.closeDialogView = Utils.castView(view, R.id.close_dialog, "field 'closeDialogView'", ImageView.class);
        closeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopy'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        copyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopy();
            }
        });
    }

    /**
     * CallSuper makes any override call this, so the fields and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomImageDialog2Fragment target = this.target;
        // Clearing this.target first makes a second unbind throw instead of calling
        // setOnClickListener on click views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.titleTextView = null;
        target.cancelView = null;
        target.confirmView = null;
        target.closeDialogView = null;
        target.tvCopy = null;

        // Removing the listeners drops the anonymous classes' hold on the target, so the views no
        // longer keep the fragment reachable.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
        closeClickView.setOnClickListener(null);
        closeClickView = null;
        copyClickView.setOnClickListener(null);
        copyClickView = null;
    }
}
