/*
 * Connects AuthDialogFragment to its layout. The constructor stores root_view in the fragment and
 * sends debounced clicks on ok_text_view and cancel_text_view to the matching fragment methods.
 * unbind() clears the field and both listeners once; a second call throws IllegalStateException.
 */
package com.caldelia.tggy.business.user.auth;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AuthDialogFragment_ViewBinding implements Unbinder {
  private AuthDialogFragment target;

  private View viewOk;

  private View viewCancel;

  @UiThread
  public AuthDialogFragment_ViewBinding(final AuthDialogFragment target, View source) {
    this.target = target;

    View view;
    // root_view is only stored for visibility changes and gets no click listener.
    target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
    view = Utils.findRequiredView(source, R.id.ok_text_view, "method 'ok_text_view'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_text_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_text_view, "method 'cancel_text_view'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    AuthDialogFragment target = this.target;
    // target is cleared first, so a second unbind fails here rather than on the already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root_view = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
