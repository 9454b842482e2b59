/*
 * Binds the fragment's view fields to views of the inflated layout and sends next-button clicks to
 * its onClick through a debouncing listener. The constructor performs every lookup; unbind later
 * clears the same fields and the listener.
 */
package com.caldelia.tggy.business.user;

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

public class InviteUserLogFragment_ViewBinding implements Unbinder {
  private InviteUserLogFragment target;

  /**
   * Kept separate from the fragment field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View nextButtonView;

  @UiThread
  public InviteUserLogFragment_ViewBinding(final InviteUserLogFragment fragment, View source) {
    this.target = fragment;

    // Each required lookup names its field, so a missing or wrongly typed view fails with a
    // message pointing at it.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    fragment.llempty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llempty'", LinearLayout.class);
    fragment.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SgRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    fragment.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteUserLogFragment fragment = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.recyclerView = null;
    fragment.titleBar = null;
    fragment.llempty = null;
    fragment.tvWithdrawNum = null;
    fragment.refreshLayout = null;
    fragment.nextButton = null;

    // Removing the listener stops the view from holding the anonymous listener that refers back to
    // the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
