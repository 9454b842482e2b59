/*
 * Binds the city picker's views: the constructor looks up the two WheelView fields and the OK
 * button in the given source view, and sends OK taps to the target's onOk. unbind undoes this by
 * clearing the fields and the click listener.
 */
package com.caldelia.tggy.business.city;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * The two wheels and the OK button of the city picker.
 */
public class CityPickerDialogFragment_ViewBinding implements Unbinder {
  private CityPickerDialogFragment target;

  private View titleOkView;

  @UiThread
  public CityPickerDialogFragment_ViewBinding(final CityPickerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.city1 = Utils.findRequiredViewAsType(source, R.id.city_1, "field 'city1'", WheelView.class);
    target.city2 = Utils.findRequiredViewAsType(source, R.id.city_2, "field 'city2'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.title_ok, "method 'onOk'");
    titleOkView = view;
    // The debouncing listener filters out rapid repeated taps, so onOk is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerDialogFragment target = this.target;
    // A second unbind finds the target already null and throws, so the owner may call it only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city1 = null;
    target.city2 = null;

    titleOkView.setOnClickListener(null);
    titleOkView = null;
  }
}
