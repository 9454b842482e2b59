/*
 * Butter Knife binding for PayCoinDialogFragment. It fills the dialog's text view fields and its
 * sure button from required views, and sends debounced clicks on excharge and sure to the methods
 * with those names. unbind nulls the fragment's fields and removes both listeners, and throws if
 * it is called a second time.
 */
package com.caldelia.tggy.business.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class PayCoinDialogFragment_ViewBinding implements Unbinder {
  private PayCoinDialogFragment target;

  private View exchargeView;

  private View sureView;

  @UiThread
  public PayCoinDialogFragment_ViewBinding(final PayCoinDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with that id or the view is of
    // another type, so a missing view shows up at bind time.
    target.userCoin = Utils.findRequiredViewAsType(source, R.id.userCoin, "field 'userCoin'", TextView.class);
    target.useType = Utils.findRequiredViewAsType(source, R.id.useType, "field 'useType'", TextView.class);
    target.useCount = Utils.findRequiredViewAsType(source, R.id.useCount, "field 'useCount'", TextView.class);
    // excharge is both a bound field and a click target, so the view is found once, cast for the
    // field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.excharge, "field 'excharge' and method 'excharge'");
    target.excharge = Utils.castView(view, R.id.excharge, "field 'excharge'", TextView.class);
    exchargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.excharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", NextButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCoinDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail on the check above.
    this.target = null;


    target.userCoin = null;
    target.useType = null;
    target.useCount = null;
    target.excharge = null;
    target.sure = null;

    // Removing the listeners stops the views from keeping the old fragment reachable through the
    // click callbacks.
    exchargeView.setOnClickListener(null);
    exchargeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
