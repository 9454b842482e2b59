/*
 * Wires LocationCityChangeDialog's four views by id and sends clicks on the old-city, new-city and
 * close views to its onBindClick method. Each clickable view is kept in a field so that unbind can
 * remove its listener. unbind also nulls the dialog's bound fields and throws if it is called
 * again.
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

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class LocationCityChangeDialog_ViewBinding implements Unbinder {
  private LocationCityChangeDialog target;

  private View taOldCityView;
  private View newCityView;
  private View closeDialogView;

  @UiThread
  public LocationCityChangeDialog_ViewBinding(final LocationCityChangeDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_old_city, "field 'tv_old_city' and method 'onBindClick'");
    // castView checks the class of the found view and throws with the field description if it does
    // not match.
    target.tv_old_city = Utils.castView(view, R.id.tv_old_city, "field 'tv_old_city'", ShapeTextView.class);
    taOldCityView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been posted
    // back to the main thread, so a fast double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_city, "field 'new_city' and method 'onBindClick'");
    target.new_city = Utils.castView(view, R.id.new_city, "field 'new_city'", NextButton.class);
    newCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'close_dialog' and method 'onBindClick'");
    target.close_dialog = Utils.castView(view, R.id.close_dialog, "field 'close_dialog'", ImageView.class);
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // This view only displays text, so it needs no listener and no stored reference.
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationCityChangeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.tv_old_city = null;
    target.new_city = null;
    target.close_dialog = null;
    target.message_text_view = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    taOldCityView.setOnClickListener(null);
    taOldCityView = null;
    newCityView.setOnClickListener(null);
    newCityView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
