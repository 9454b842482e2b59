/*
 * Binds DynamicMainFragment's four view fields from an inflated root view and sends taps on the
 * city text to clickCity through Butter Knife's debouncing listener. Every lookup is required, so
 * the constructor needs a root that holds each view id. unbind clears the fields and the click
 * listener, and it may run only once per binding.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;

public class DynamicMainFragment_ViewBinding implements Unbinder {
  private DynamicMainFragment target;

  private View dynamicCityView;

  @UiThread
  public DynamicMainFragment_ViewBinding(final DynamicMainFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.sexLogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexLogo'", ImageView.class);
    // The city view is looked up once and used both for the field and for the click handler. It is
    // kept in dynamicCityView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.dynamic_city, "field 'dynamicCity' and method 'clickCity'");
    target.dynamicCity = Utils.castView(view, R.id.dynamic_city, "field 'dynamicCity'", TextView.class);
    dynamicCityView = view;
    // The debouncing listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap does not call clickCity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicMainFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.sexLogo = null;
    target.dynamicCity = null;

    // Clearing the listener removes the view's reference to the fragment that the anonymous click
    // handler holds.
    dynamicCityView.setOnClickListener(null);
    dynamicCityView = null;
  }
}
