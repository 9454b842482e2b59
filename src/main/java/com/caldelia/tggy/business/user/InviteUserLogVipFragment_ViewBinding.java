/*
 * Butter Knife binding for InviteUserLogVipFragment: the constructor assigns the required header
 * layout and list view found by id. unbind nulls them before the base binding runs its own unbind.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class InviteUserLogVipFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InviteUserLogVipFragment fragment;

  @UiThread
  public InviteUserLogVipFragment_ViewBinding(InviteUserLogVipFragment target, View source) {
    super(target, source);

    this.fragment = target;

    // findRequiredViewAsType throws if the view is missing or of another type, so a mismatched
    // layout fails at bind time.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InviteUserLogVipFragment target = this.fragment;
    // A second unbind throws because the first one already cleared the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.top = null;
    target.recyclerView = null;

    super.unbind();
  }
}
