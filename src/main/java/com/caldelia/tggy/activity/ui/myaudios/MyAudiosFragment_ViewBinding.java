/*
 * Connects MyAudiosFragment to its layout by finding the required recycler view by id and
 * assigning it to the fragment's field, which unbind clears again.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class MyAudiosFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyAudiosFragment target;

  @UiThread
  public MyAudiosFragment_ViewBinding(MyAudiosFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAudiosFragment target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;

    super.unbind();
  }
}
