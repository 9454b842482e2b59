/*
 * Binds the dialog's views and click handlers. The constructor looks up each required view in
 * source and stores it in the fragment's fields. It sets debouncing click listeners that call next
 * for both buttons and closeDialog for the close view. unbind reverses all of this by clearing the
 * fields and detaching the listeners, and it can run only once.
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

public final class SpecialFemaleCommonDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SpecialFemaleCommonDialogFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View viewCloseDialog;

  private View viewFirstNext;

  private View viewSecondNext;

  @UiThread
  public SpecialFemaleCommonDialogFragment_ViewBinding(final SpecialFemaleCommonDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, naming the field in its message.
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_next, "field 'second_next' and method 'next'");
    target.second_next = Utils.castView(view, R.id.second_next, "field 'second_next'", NextButton.class);
    viewSecondNext = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // double tap does not run next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_next, "field 'first_next' and method 'next'");
    target.first_next = Utils.castView(view, R.id.first_next, "field 'first_next'", NextButton.class);
    viewFirstNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialog' and method 'closeDialog'");
    target.closeDialog = view;
    viewCloseDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialFemaleCommonDialogFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_text_view = null;
    target.second_next = null;
    target.first_next = null;
    target.mIconView = null;
    target.closeDialog = null;
    target.titleView = null;

    // Detaching the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    viewSecondNext.setOnClickListener(null);
    viewSecondNext = null;
    viewFirstNext.setOnClickListener(null);
    viewFirstNext = null;
    viewCloseDialog.setOnClickListener(null);
    viewCloseDialog = null;
  }
}
