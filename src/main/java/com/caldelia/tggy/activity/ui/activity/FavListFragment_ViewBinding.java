/*
 * Binds FavListFragment's four view fields from an inflated layout and clears them on unbind. Each
 * lookup fails with an error naming the field if the view is missing or has the wrong type.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.view.widget.TitleBar;

public class FavListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which is how unbind detects a second call.
   */
  private FavListFragment target;

  @UiThread
  public FavListFragment_ViewBinding(FavListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.sgrefreshlayout = Utils.findRequiredViewAsType(source, R.id.sgrefreshlayout, "field 'sgrefreshlayout'", SgRefreshLayout.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.sgrefreshlayout = null;
    target.title_bar = null;
  }
}
