/*
 * Wires next_button of a FeedBackSubmitDialog to chat() through a debounced click listener,
 * without binding any fields. unbind() removes that listener.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class FeedBackSubmitDialog_ViewBinding implements Unbinder {
  private FeedBackSubmitDialog target;

  private View nextButtonView;

  @UiThread
  public FeedBackSubmitDialog_ViewBinding(final FeedBackSubmitDialog target, View source) {
    this.target = target;
    View view;
    // Fails with the quoted description if the layout has no next_button.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'chat'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
