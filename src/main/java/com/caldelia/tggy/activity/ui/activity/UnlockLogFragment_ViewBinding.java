/*
 * Binds the list, empty view, refresh layout and title bar of UnlockLogFragment from an inflated
 * view, and clears all four fields again in unbind.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.view.widget.TitleBar;

public final class UnlockLogFragment_ViewBinding implements Unbinder {
  private UnlockLogFragment target;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type, so the inflated
   * layout must contain all four views before initData uses them.
   */
  @UiThread
  public UnlockLogFragment_ViewBinding(UnlockLogFragment target, View source) {

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.sgrefreshlayout = Utils.findRequiredViewAsType(source, R.id.sgrefreshlayout, "field 'sgrefreshlayout'", SgRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  /**
   * Clearing target before the fields makes a second unbind throw; this class has no base binding,
   * so there is no superclass unbind to call after the fields are nulled.
   */
  @Override
  public void unbind() {
    UnlockLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.sgrefreshlayout = null;
    target.titleBar = null;
  }
}
