/*
 * Wires the fragment's three share items to their click methods. The constructor finds each
 * required view in source, keeps a reference to it and sets a debouncing listener that calls the
 * matching method on target. unbind clears target and removes all three listeners. A second call
 * throws because target is already null.
 */
package com.caldelia.tggy.business.user.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View wechatShareItemView;

  private View wechatMomentsShareItemView;

  private View qqShareItemView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.wechat_share_item_view, "method 'wechat_share_item_view'");
    wechatShareItemView = view;
    // Because the listener is debouncing, a fast double tap runs the share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_moments_share_item_view, "method 'wechat_moments_share_item_view'");
    wechatMomentsShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_moments_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_share_item_view, "method 'qq_share_item_view'");
    qqShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qq_share_item_view();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target serves as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    wechatShareItemView.setOnClickListener(null);
    wechatShareItemView = null;
    wechatMomentsShareItemView.setOnClickListener(null);
    wechatMomentsShareItemView = null;
    qqShareItemView.setOnClickListener(null);
    qqShareItemView = null;
  }
}
