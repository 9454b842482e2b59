/*
 * Attaches PayDialogFragment's annotated fields to views in a given layout and clears them again
 * on unbind. It also connects one view's clicks to the fragment's confirm handler.
 */
package com.caldelia.tggy.business.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class PayDialogFragment_ViewBinding implements Unbinder {
  private PayDialogFragment target;

  private View view2131362624;

  @UiThread
  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // The view found for money_text_view also gets the click listener. Its debounced clicks call
    // ok_gradient_button, so rapid taps are not all forwarded.
    view = Utils.findRequiredView(source, R.id.money_text_view, "field 'money_text_view' and method 'ok_gradient_button'");
    target.money_text_view = Utils.castView(view, R.id.money_text_view, "field 'money_text_view'", TextView.class);
    // Kept so unbind can remove the listener from this same view.
    view2131362624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_gradient_button();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayDialogFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the fragment's references to the views, so they are not used after
    // unbinding.
    target.money_text_view = null;
    target.recyclerView = null;

    view2131362624.setOnClickListener(null);
    view2131362624 = null;
  }
}
