/*
 * Connects the fragment's view fields to views in the inflated layout and routes clicks on
 * next_button to the fragment's onClick, then undoes all of it in unbind. The constructor looks up
 * each view by id with required lookups, which throw if a view is missing or has another type.
 * unbind nulls the fragment's fields and may run only once per binding.
 */
package com.caldelia.tggy.business.pay.invit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class InviteUserLogAmountFragment_ViewBinding implements Unbinder {
  private InviteUserLogAmountFragment target;

  /**
   * Kept separately so unbind can still clear the click listener after the fragment's nextButton
   * field is nulled.
   */
  private View nextButtonView;

  @UiThread
  public InviteUserLogAmountFragment_ViewBinding(final InviteUserLogAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SgRefreshLayout.class);
    target.llempty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llempty'", LinearLayout.class);
    target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    nextButtonView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserLogAmountFragment target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleBar = null;
    target.refreshLayout = null;
    target.llempty = null;
    target.tvWithdrawNum = null;
    target.nextButton = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
