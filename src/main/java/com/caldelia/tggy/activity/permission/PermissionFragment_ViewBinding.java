/*
 * Binds PermissionFragment's views: the constructor finds the content TextView and both buttons in
 * the inflated view, stores content in the fragment and routes clicks to cancel() and ok().
 * unbind() reverses this exactly once.
 */
package com.caldelia.tggy.activity.permission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class PermissionFragment_ViewBinding implements Unbinder {
  private PermissionFragment fragment;

  private View closeView;

  private View nextButton;

  @UiThread
  public PermissionFragment_ViewBinding(final PermissionFragment target, View source) {
    this.fragment = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.close, "method 'cancel'");
    // Debouncing drops rapid repeat taps, so a double tap does not fire cancel or ok twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    nextButton = Utils.findRequiredView(source, R.id.next_button, "method 'ok'");
    nextButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionFragment target = fragment;
    // A second unbind hits this because fragment was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.content = null;

    // Removing the listeners drops the views' references to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    nextButton.setOnClickListener(null);
    nextButton = null;
  }
}
