/*
 * Sets DebugItem.text_view from the item's own view tree when given only the target, and clears it
 * on unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.caldelia.tggy.debug;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DebugItem_ViewBinding implements Unbinder {
  private DebugItem target;

  @UiThread
  public DebugItem_ViewBinding(DebugItem target) {
    this(target, target);
  }

  @UiThread
  public DebugItem_ViewBinding(DebugItem target, View source) {
    this.target = target;

    // Throws when text_view is absent from source or is not a TextView.
    target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_view = null;
  }
}
