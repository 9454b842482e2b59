/*
 * Connects CommonTipsDialog's next_button to its chat method with ButterKnife and removes the
 * listener in unbind. The class is not final and unbind is CallSuper, so a subclass that overrides
 * unbind must call it.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class CommonTipsDialog_ViewBinding implements Unbinder {
  private CommonTipsDialog target;

  private View nextButtonView;

  @UiThread
  public CommonTipsDialog_ViewBinding(final CommonTipsDialog target, View source) {
    this.target = target;

    View view;
    // Only the click is bound here; the dialog fills its text views itself in configureDialog.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'chat'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
