/*
 * Binds UserVisitLogFragment's recyclerView to the inflated layout and fails if that view is
 * missing. On unbind it clears the field before releasing the base bindings, and a second unbind
 * throws.
 */
package com.caldelia.tggy.business.user;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class UserVisitLogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserVisitLogFragment target;

  @UiThread
  public UserVisitLogFragment_ViewBinding(UserVisitLogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVisitLogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.recyclerView = null;

      super.unbind();
    }
  }
}
