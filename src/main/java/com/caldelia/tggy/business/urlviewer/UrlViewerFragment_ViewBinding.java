/*
 * Butter Knife binding for UrlViewerFragment: the constructor finds the required pager view in the
 * inflated layout and assigns it to the fragment's field. unbind clears that field once.
 */
package com.caldelia.tggy.business.urlviewer;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public final class UrlViewerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UrlViewerFragment fragment;

  @UiThread
  public UrlViewerFragment_ViewBinding(UrlViewerFragment target, View source) {
    super(target, source);

    this.fragment = target;

    // If the layout has no view with this id, or the view is not a SimpleViewPager, this fails
    // immediately.
    target.simple_view_pager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simple_view_pager'", SimpleViewPager.class);
  }

  @Override
  public void unbind() {
    UrlViewerFragment target = this.fragment;
    // A second call to unbind throws because the fragment reference was already cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.simple_view_pager = null;

    super.unbind();
  }
}
