/*
 * Connects the dialog fragment to its layout: it fills the fragment's date_picker, cancel_view and
 * ok_view fields and sends clicks on the last two to the fragment's handler methods. unbind
 * reverses all of this, clearing the fragment's fields and detaching the click listeners that were
 * kept here for that purpose.
 */
package com.caldelia.tggy.business.time;

import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class DatePickerDialogFragment_ViewBinding implements Unbinder {
  /**
   * Not null from construction until unbind; null means the bindings are already cleared.
   */
  private DatePickerDialogFragment target;

  /**
   * Kept on their own so that unbind can still detach the listeners after the fragment's fields
   * have been nulled.
   */
  private View cancelView;

  private View okView;

  @UiThread
  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;
    // The required lookups fail if the layout has no view with the id; the description string
    // names the field in that failure.
    target.date_picker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'date_picker'", DatePicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view' and method 'cancel_view'");
    target.cancel_view = view;
    this.cancelView = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
    target.ok_view = view;
    this.okView = view;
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
    // A second call to unbind throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.date_picker = null;
    target.cancel_view = null;
    target.ok_view = null;
    // Listeners are removed so the views no longer hold the fragment after unbinding.
    this.cancelView.setOnClickListener(null);
    this.cancelView = null;
    this.okView.setOnClickListener(null);
    this.okView = null;
  }
}
