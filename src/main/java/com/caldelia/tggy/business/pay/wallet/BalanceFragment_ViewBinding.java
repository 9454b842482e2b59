/*
 * Connects BalanceFragment's annotated view fields and its edit-account click handler to the
 * inflated layout, and clears them again on unbind. The constructor looks up each field view by id
 * with the required-view lookups, which throw if an id is missing. It also wraps the
 * fl_edit_account click in a debouncing listener that calls alipay_text_view(). unbind nulls the
 * fields and that listener, then calls the base unbind.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class BalanceFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private BalanceFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View editAccountView;

  @UiThread
  public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
    // The base binding runs first and binds the fields declared by BasePagingRequestFragment.
    super(target, source);

    this.target = target;

    View view;
    target.balance_text_view = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balance_text_view'", TextView.class);
    target.withdraw_text_view = Utils.findRequiredViewAsType(source, R.id.withdraw_text_view, "field 'withdraw_text_view'", TextView.class);
    target.description_text_view = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'description_text_view'", TextView.class);
    target.tvWithDraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithDraw'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.withdrawal = Utils.findRequiredViewAsType(source, R.id.withdrawal, "field 'withdrawal'", TextView.class);
    target.llalipay = Utils.findRequiredViewAsType(source, R.id.alipay_input, "field 'llalipay'", TextView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.balance_top_bg, "field 'topBg'", ImageView.class);
    target.mxTxt = Utils.findRequiredViewAsType(source, R.id.mx_txt, "field 'mxTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_edit_account, "method 'alipay_text_view'");
    editAccountView = view;
    // The debouncing listener drops clicks that come too quickly one after another, so a double
    // tap opens PayEditDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alipay_text_view();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceFragment target = this.target;
    // A second unbind call throws instead of silently clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balance_text_view = null;
    target.withdraw_text_view = null;
    target.description_text_view = null;
    target.tvWithDraw = null;
    target.count = null;
    target.withdrawal = null;
    target.llalipay = null;
    target.topBg = null;
    target.mxTxt = null;

    // Removes the listener, so the view no longer holds a reference that leads back to the
    // fragment.
    editAccountView.setOnClickListener(null);
    editAccountView = null;

    // The base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
