/*
 * Binds BaseFragment's three views from a source view and clears them on unbind. The title bar
 * must be present, while the swipe refresh and state layouts may be missing and are then left
 * null. unbind works once, and a second call throws IllegalStateException.
 */
package com.caldelia.tggy.app;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.StateLayout;
import com.caldelia.tggy.view.widget.TitleBar;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    // Optional lookups return null when the view is absent instead of throwing.
    target.swipe_refresh_layout = Utils.findOptionalViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.state_layout = Utils.findOptionalViewAsType(source, R.id.state_layout, "field 'state_layout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the already-cleared check.
    this.target = null;

    target.title_bar = null;
    target.swipe_refresh_layout = null;
    target.state_layout = null;
  }
}
