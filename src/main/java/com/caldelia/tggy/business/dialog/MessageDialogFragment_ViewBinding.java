/*
 * Connects MessageDialogFragment's five text views by id and routes clicks on the ok, cancel and
 * third views through debounced listeners to the fragment's handlers of the same names. unbind
 * clears all of it.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class MessageDialogFragment_ViewBinding implements Unbinder {
  private MessageDialogFragment target;

  private View okView;
  private View cancelView;
  private View thirdView;

  @UiThread
  public MessageDialogFragment_ViewBinding(MessageDialogFragment target, View source) {
    this.target = target;

    // The local view is reused for each clickable view, and the okView, cancelView and thirdView
    // fields keep those views so unbind can detach their listeners.
    View view;
    target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view' and method 'ok_text_view'");
    target.ok_text_view = Utils.castView(view, R.id.ok_text_view, "field 'ok_text_view'", TextView.class);
    okView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so one quick double tap does not run ok_text_view twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view' and method 'cancel_text_view'");
    target.cancel_text_view = Utils.castView(view, R.id.cancel_text_view, "field 'cancel_text_view'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.third_text_view, "field 'third_text_view' and method 'third_text_view'");
    target.third_text_view = Utils.castView(view, R.id.third_text_view, "field 'third_text_view'", TextView.class);
    thirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.third_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDialogFragment target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text_view = null;
    target.message_text_view = null;
    target.ok_text_view = null;
    target.cancel_text_view = null;
    target.third_text_view = null;

    // Each listener captures target, so without removing them the views would keep the fragment
    // reachable.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    thirdView.setOnClickListener(null);
    thirdView = null;
  }
}
