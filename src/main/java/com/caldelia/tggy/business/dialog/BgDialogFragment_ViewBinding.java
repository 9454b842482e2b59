/*
 * Wires BgDialogFragment's second_next view to its next method with ButterKnife and undoes the
 * wiring in unbind. The class can be subclassed and unbind is marked CallSuper, so a subclass that
 * overrides unbind must call this one to release the listener.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class BgDialogFragment_ViewBinding implements Unbinder {
  private BgDialogFragment target;

  private View nextView;

  @UiThread
  public BgDialogFragment_ViewBinding(final BgDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no second_next view.
    view = Utils.findRequiredView(source, R.id.second_next, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
