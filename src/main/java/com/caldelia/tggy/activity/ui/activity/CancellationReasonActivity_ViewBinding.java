/*
 * ButterKnife binding for the reason screen. It fills the title bar, content frame and group
 * container fields from the layout and nulls them on unbind; no click listeners are attached.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class CancellationReasonActivity_ViewBinding implements Unbinder {
  private CancellationReasonActivity target;

  @UiThread
  public CancellationReasonActivity_ViewBinding(CancellationReasonActivity target) {
    // Searches from the window's decor view, so it only works after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationReasonActivity_ViewBinding(CancellationReasonActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", ShapeLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationReasonActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.content = null;
    target.llGroup = null;
  }
}
