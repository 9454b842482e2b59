/*
 * Binds CheckProtocolDialog to its layout with ButterKnife. The protocol TextView is assigned to
 * the dialog's content field, and the disagree and agree views call close and ok through debounced
 * listeners. unbind clears the field and both listeners, and it may run only once.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class CheckProtocolDialog_ViewBinding implements Unbinder {
  private CheckProtocolDialog target;

  private View disagreeView;

  private View agreeView;

  @UiThread
  public CheckProtocolDialog_ViewBinding(final CheckProtocolDialog target, View source) {
    this.target = target;

    // configureDialog writes the styled text into content, so this binding has to exist before the
    // dialog is configured.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.disagree, "method 'close'");
    disagreeView = view;
    // Debouncing keeps a double tap from calling close twice and so asking the callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "method 'ok'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    CheckProtocolDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view reference lets the old view tree be collected while the fragment lives on.
    target.content = null;

    disagreeView.setOnClickListener(null);
    disagreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
