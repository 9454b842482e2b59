/*
 * Binds the youth-mode main fragment's title bar and its open and close buttons from the inflated
 * layout, throwing if any is missing, and clears those fields on unbind.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelMainFragment_ViewBinding implements Unbinder {
  private YoungModelMainFragment target;

  @UiThread
  public YoungModelMainFragment_ViewBinding(YoungModelMainFragment target, View source) {
    this.target = target;

    // No listeners are attached here; the fragment's initData sets the buttons' click listeners
    // itself.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.sb_open = Utils.findRequiredViewAsType(source, R.id.sb_open, "field 'sb_open'", ShapeTextView.class);
    target.sb_close = Utils.findRequiredViewAsType(source, R.id.sb_close, "field 'sb_close'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungModelMainFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.sb_open = null;
    target.sb_close = null;
  }
}
