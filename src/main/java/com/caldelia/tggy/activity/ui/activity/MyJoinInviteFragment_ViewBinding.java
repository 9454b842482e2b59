/*
 * Binds the recycler and empty view of MyJoinInviteFragment on top of the base fragment binding,
 * and releases them in unbind.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class MyJoinInviteFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyJoinInviteFragment target;

  /**
   * super binds the base fragment's views first; both lookups here throw if the layout lacks the
   * id or the view has the wrong type.
   */
  @UiThread
  public MyJoinInviteFragment_ViewBinding(MyJoinInviteFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
  }

  /**
   * target is nulled first so that a second unbind throws; this class's fields are cleared before
   * the base binding releases its own.
   */
  @Override
  public void unbind() {
    MyJoinInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;

    super.unbind();
  }
}
