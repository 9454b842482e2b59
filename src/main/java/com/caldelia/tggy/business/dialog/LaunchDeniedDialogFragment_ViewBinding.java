/*
 * Binds the dialog's views by layout id into its fields and attaches click listeners that call
 * onConfirm, onClose and onCopy. unbind undoes both steps exactly once. The views that got
 * listeners are kept so the listeners can be removed later.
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

public class LaunchDeniedDialogFragment_ViewBinding implements Unbinder {
  private LaunchDeniedDialogFragment target;

  private View confirmClickView;

  private View closeClickView;

  private View copyClickView;

  @UiThread
  public LaunchDeniedDialogFragment_ViewBinding(LaunchDeniedDialogFragment target) {
    // Searches from the window's decor view, so the dialog's window must already exist when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchDeniedDialogFragment_ViewBinding(final LaunchDeniedDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time and not later.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.cancelView = Utils.findRequiredViewAsType(source, R.id.cancel_view, "field 'cancelView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_view, "field 'confirmView' and method 'onConfirm'");
    target.confirmView = Utils.castView(view, R.id.confirm_view, "field 'confirmView'", ImageView.class);
    confirmClickView = view;
    // The debouncing listener drops clicks that follow too closely, which adds to the isSaving
    // guard in onConfirm.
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

  @Override
  @CallSuper
  public void unbind() {
    LaunchDeniedDialogFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields is what makes the null checks in the dialog's Glide callbacks necessary.
    target.imageView = null;
    target.titleTextView = null;
    target.cancelView = null;
    target.confirmView = null;
    target.closeDialogView = null;
    target.tvCopy = null;

    // Removing the listeners stops late clicks from calling into a dialog that has been unbound.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
  }
}
