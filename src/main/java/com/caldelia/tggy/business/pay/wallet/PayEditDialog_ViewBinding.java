/*
 * Binds PayEditDialog's two input fields and its submit button, and routes the submit and close
 * clicks to the dialog's methods through debounced listeners. unbind nulls the fields and detaches
 * both listeners, and throws if it is called a second time.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.hjq.shape.view.ShapeEditText;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

/**
 * Implements Unbinder directly, with no base binding to chain to.
 */
public class PayEditDialog_ViewBinding implements Unbinder {
  private PayEditDialog target;

  private View submitView;

  private View closeView;

  @UiThread
  public PayEditDialog_ViewBinding(final PayEditDialog target, View source) {
    this.target = target;

    View view;
    target.payAccount = Utils.findRequiredViewAsType(source, R.id.pay_account, "field 'payAccount'", ShapeEditText.class);
    target.payName = Utils.findRequiredViewAsType(source, R.id.pay_name, "field 'payName'", ShapeEditText.class);
    // The submit view is both stored in a field and wired to sumit.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'sumit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", NextButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sumit();
      }
    });
    // close_dialog only carries a click handler and is not kept in a dialog field.
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'closeDialog'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayEditDialog target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payAccount = null;
    target.payName = null;
    target.submit = null;

    // Detaching the listeners stops them from calling into a dialog whose bindings are gone.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
