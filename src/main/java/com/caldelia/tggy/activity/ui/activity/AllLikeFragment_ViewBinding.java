/*
 * Binds the fragment's list and empty-state views from the inflated layout on top of the base
 * fragment binding, and clears them again on unbind.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class AllLikeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AllLikeFragment target;

  @UiThread
  public AllLikeFragment_ViewBinding(AllLikeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both lookups throw if the id is missing, so the layout must contain recycler_view and
    // ll_empty.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  public void unbind() {
    AllLikeFragment target = this.target;
    // A second unbind fails here instead of clearing twice; this class's fields are nulled before
    // the base binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;

    super.unbind();
  }
}
