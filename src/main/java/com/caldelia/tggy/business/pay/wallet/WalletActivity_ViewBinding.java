/*
 * Binds WalletActivity's tab layout, pager and back button by resource id, failing if a view is
 * missing or of the wrong type. unbind clears those fields and the stored activity. A second
 * unbind throws instead of silently repeating.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.simpleViewPager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simpleViewPager'", SimpleViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A null target means unbind already ran; this guard makes a repeated call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.simpleViewPager = null;
    target.ivBack = null;
  }
}
