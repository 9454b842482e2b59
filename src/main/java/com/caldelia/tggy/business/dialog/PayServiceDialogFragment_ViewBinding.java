/*
 * Binds PayServiceDialogFragment's content text view and connects the close and know buttons to
 * its close and copy methods. The two buttons are kept only so that unbind can detach their
 * listeners. unbind also nulls tvContent and throws on a second call.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class PayServiceDialogFragment_ViewBinding implements Unbinder {
  private PayServiceDialogFragment target;

  private View closeView;
  private View knowView;

  @UiThread
  public PayServiceDialogFragment_ViewBinding(PayServiceDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    // No field is bound for these buttons, so the missing-view message names only the method.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    // The debouncing listener lets one click through per main-thread post, so a double tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.know, "method 'copy'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayServiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    closeView.setOnClickListener(null);
    closeView = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
