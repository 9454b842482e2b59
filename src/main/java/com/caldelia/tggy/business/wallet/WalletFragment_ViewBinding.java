/*
 * Assigns WalletFragment's tab layout and pager from the inflated view, throwing at bind time if
 * either id is missing or has the wrong type. unbind() clears both fields and then the base
 * binding.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public class WalletFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WalletFragment target;

  @UiThread
  public WalletFragment_ViewBinding(WalletFragment target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.simpleViewPager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simpleViewPager'", SimpleViewPager.class);
  }

  @Override
  public void unbind() {
    WalletFragment target = this.target;
    // A second unbind() throws here, because target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.simpleViewPager = null;

    super.unbind();
  }
}
