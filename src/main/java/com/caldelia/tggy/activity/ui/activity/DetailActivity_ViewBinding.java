/*
 * Binds DetailActivity's two title bar fields to views found by id, by default under the activity
 * window's decor view; findRequiredViewAsType fails when a view is missing or has the wrong type.
 * unbind clears both fields and the stored target, so each binding can be unbound once.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTitleBar;
import com.caldelia.tggy.view.widget.TitleBar;

public class DetailActivity_ViewBinding implements Unbinder {
  private DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.detailTitleBar = Utils.findRequiredViewAsType(source, R.id.detail_titlebar, "field 'detailTitleBar'", DetailTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.detailTitleBar = null;
  }
}
