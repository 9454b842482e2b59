/*
 * Binds the title_bar and recycler_view views to MultiVideoActivity's titleBar and recyclerView
 * fields, and sets both fields to null on unbind. The one-argument constructor searches the
 * activity window's decor view, and findRequiredViewAsType fails if either id is missing or has
 * the wrong type.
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

public class MultiVideoActivity_ViewBinding implements Unbinder {
  private MultiVideoActivity target;

  @UiThread
  public MultiVideoActivity_ViewBinding(MultiVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiVideoActivity_ViewBinding(MultiVideoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiVideoActivity target = this.target;
    // target is cleared below, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}
