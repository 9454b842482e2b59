/*
 * Binds UrlViewerActivity's pager and title bar. The one-argument constructor searches the
 * window's decor view and the two-argument one searches any given root. Both fail if a view is
 * missing or of the wrong type. unbind nulls the fields and throws if called twice.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleViewPager;
import com.caldelia.tggy.view.widget.TitleBar;

public final class UrlViewerActivity_ViewBinding implements Unbinder {
  private UrlViewerActivity target;

  @UiThread
  public UrlViewerActivity_ViewBinding(UrlViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlViewerActivity_ViewBinding(UrlViewerActivity target, View source) {
    this.target = target;

    target.simple_view_pager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simple_view_pager'", SimpleViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    UrlViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_view_pager = null;
    target.titleBar = null;
  }
}
