/*
 * Binds UrlViewerFragment's pager on top of the base fragment bindings. unbind clears that field,
 * then releases the base bindings, and throws if called a second time.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public final class UrlViewerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlViewerFragment target;

  @UiThread
  public UrlViewerFragment_ViewBinding(UrlViewerFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if the layout lacks this view or it is not a SimpleViewPager.
    target.simple_view_pager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simple_view_pager'", SimpleViewPager.class);
  }

  @Override
  public void unbind() {
    UrlViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_view_pager = null;

    super.unbind();
  }
}
