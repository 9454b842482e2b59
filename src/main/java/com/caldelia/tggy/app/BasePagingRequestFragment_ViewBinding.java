/*
 * Binds recycler_view onto a BasePagingRequestFragment after the parent binding has bound its own
 * views, and on unbind clears that field before the parent clears the others.
 */
package com.caldelia.tggy.app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;

public class BasePagingRequestFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BasePagingRequestFragment target10;

  @UiThread
  public BasePagingRequestFragment_ViewBinding(BasePagingRequestFragment target10,
      View source10) {
    super(target10, source10);

    this.target10 = target10;

    // findRequiredViewAsType throws when the view is missing or of another type, so this binding
    // needs recycler_view in the layout.
    target10.recycler_view = butterknife.internal.Utils.findRequiredViewAsType(source10, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasePagingRequestFragment target10 = this.target10;
    // A second unbind throws rather than running again.
    if (target10 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target10 = null;

    target10.recycler_view = null;

    super.unbind();
  }
}
