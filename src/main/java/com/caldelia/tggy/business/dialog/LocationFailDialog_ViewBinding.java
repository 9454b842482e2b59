/*
 * Binds LocationFailDialog's views and forwards clicks on four views to its single onBindClick
 * method, which tells them apart by id. Three of the views are also stored in the dialog's fields.
 * tv_feedback is click-only, so only its reference here is kept, for removing its listener. unbind
 * nulls the fields, removes all four listeners and throws IllegalStateException on a second call.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class LocationFailDialog_ViewBinding implements Unbinder {
  private LocationFailDialog target;

  private View selectedCityView;
  private View refreshLocationView;
  private View closeDialogView;
  private View feedbackView;

  @UiThread
  public LocationFailDialog_ViewBinding(final LocationFailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the description
    // names what needed the view.
    view = Utils.findRequiredView(source, R.id.tv_selected_city, "field 'tv_selected_city' and method 'onBindClick'");
    target.tv_selected_city = Utils.castView(view, R.id.tv_selected_city, "field 'tv_selected_city'", ShapeTextView.class);
    selectedCityView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted back
    // to the main thread, so a double tap calls onBindClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_location, "field 'refresh_location' and method 'onBindClick'");
    target.refresh_location = Utils.castView(view, R.id.refresh_location, "field 'refresh_location'", NextButton.class);
    refreshLocationView = view;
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
    // No field receives this view, so the description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onBindClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Checking and clearing target first means the fields below are nulled only once.
    this.target = null;

    target.tv_selected_city = null;
    target.refresh_location = null;
    target.close_dialog = null;

    // The listeners are removed so the views no longer refer to the dialog after unbinding.
    selectedCityView.setOnClickListener(null);
    selectedCityView = null;
    refreshLocationView.setOnClickListener(null);
    refreshLocationView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
