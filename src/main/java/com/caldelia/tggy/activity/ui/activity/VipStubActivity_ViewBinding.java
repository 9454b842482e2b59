/*
 * Binds VipStubActivity's views and click handler through ButterKnife. The constructor looks up
 * the recycler view, title image and back button in the given source view and wires the back
 * button to target.back(). unbind reverses this, and may run only once per binding.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class VipStubActivity_ViewBinding implements Unbinder {
  private VipStubActivity target;

  private View backNavView;

  @UiThread
  public VipStubActivity_ViewBinding(VipStubActivity target) {
    // With no explicit source, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipStubActivity_ViewBinding(final VipStubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or has another view type.
    target.iconRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'iconRecyclerView'", RecyclerView.class);
    target.vipqyTitle = Utils.findRequiredViewAsType(source, R.id.vipqy_title, "field 'vipqyTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_nav, "method 'back'");
    // The back view is kept so that unbind can detach its click listener.
    backNavView = view;
    // DebouncingOnClickListener funnels clicks through doClick, which calls back() and so finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipStubActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconRecyclerView = null;
    target.vipqyTitle = null;

    // The listener is removed so that the view no longer holds a reference that reaches the
    // activity.
    backNavView.setOnClickListener(null);
    backNavView = null;
  }
}
