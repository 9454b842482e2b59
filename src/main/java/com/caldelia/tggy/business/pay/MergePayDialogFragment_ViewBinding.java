/*
 * ButterKnife binding for MergePayDialogFragment. The constructor finds the amount text and
 * payment list in the source view and assigns them to the fragment's fields, wiring a debounced
 * click on the amount text to ok_gradient_button. unbind reverses this and may be called only
 * once.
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

public final class MergePayDialogFragment_ViewBinding implements Unbinder {
  private MergePayDialogFragment target;

  private View moneyTextView;

  @UiThread
  public MergePayDialogFragment_ViewBinding(final MergePayDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the view is missing, so both layouts the fragment can choose must contain this
    // id.
    view = Utils.findRequiredView(source, R.id.money_text_view, "field 'money_text_view' and method 'ok_gradient_button'");
    target.money_text_view = Utils.castView(view, R.id.money_text_view, "field 'money_text_view'", TextView.class);
    moneyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok_gradient_button();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MergePayDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.money_text_view = null;
    target.recyclerView = null;

    // Removing the listener stops clicks from reaching a fragment whose views have been released.
    moneyTextView.setOnClickListener(null);
    moneyTextView = null;
  }
}
