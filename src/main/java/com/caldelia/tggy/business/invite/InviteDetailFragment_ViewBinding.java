/*
 * Binds InviteDetailFragment's header view and join-count text by id, on top of the bindings that
 * the base paging binding sets up. The constructor calls super first, so base views are bound
 * before these two. unbind clears these fields and then calls the base unbind; a second call
 * throws because target is already null.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.DynamicItemView;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class InviteDetailFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private InviteDetailFragment target;

  @UiThread
  public InviteDetailFragment_ViewBinding(InviteDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.inviteItemView = Utils.findRequiredViewAsType(source, R.id.invite_item_view, "field 'inviteItemView'", DynamicItemView.class);
    target.tvAddCount = Utils.findRequiredViewAsType(source, R.id.tv_add_count, "field 'tvAddCount'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes the check above fail on any repeated call before the base
    // bindings are touched.
    this.target = null;

    target.inviteItemView = null;
    target.tvAddCount = null;

    // Called last so the base bindings are released only after this class's own fields.
    super.unbind();
  }
}
