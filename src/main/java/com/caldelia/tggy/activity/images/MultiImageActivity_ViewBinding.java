/*
 * Looks up the title bar and recycler view in MultiImageActivity's layout and stores them in its
 * fields. The one-argument constructor searches from the window's decor view. A missing or wrongly
 * typed view throws during construction, and unbind clears both fields once, throwing on a second
 * call.
 */
package com.caldelia.tggy.activity.images;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class MultiImageActivity_ViewBinding implements Unbinder {
  private MultiImageActivity target;

  @UiThread
  public MultiImageActivity_ViewBinding(MultiImageActivity target) {
    // getDecorView() creates the window's decor if needed, so lookups work once the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiImageActivity_ViewBinding(MultiImageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
