/*
 * Connects SkipAppstoreFragmentDialog to its layout by looking up the description text view and
 * sending clicks on both buttons to the dialog's single onClick. The constructor runs on the UI
 * thread with the root view, and unbind undoes this exactly once.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class SkipAppstoreFragmentDialog_ViewBinding implements Unbinder {
  private SkipAppstoreFragmentDialog target;

  private View secondNextView;

  private View closeDialogView;

  @UiThread
  public SkipAppstoreFragmentDialog_ViewBinding(final SkipAppstoreFragmentDialog target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_desc is missing or is not a TextView.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_next, "method 'onClick'");
    secondNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along so onClick can tell the buttons apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'onClick'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkipAppstoreFragmentDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    // Listeners are removed so the views no longer hold a path back to the dialog.
    secondNextView.setOnClickListener(null);
    secondNextView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
