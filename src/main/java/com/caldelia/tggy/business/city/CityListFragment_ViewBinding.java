/*
 * Connects the fragment's recycler_view field to its view on binding and clears it on unbind,
 * after the base binding handles the inherited views.
 */
package com.caldelia.tggy.business.city;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class CityListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CityListFragment target;

  @UiThread
  public CityListFragment_ViewBinding(CityListFragment target, View view) {
    super(target, view);
    this.target = target;

    // Throws if the layout lacks recycler_view or if that view is not a RecyclerView.
    target.recycler_view = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
