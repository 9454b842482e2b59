/*
 * Connects a SharePostsDialogFragment to its layout. The constructor looks up the banner pager and
 * the root group into the fragment's fields. It then wires five share entries (WeChat, save, save
 * link, WeChat Moments and QQ) to the fragment's matching methods through debounced click
 * listeners. Each clickable view is kept in a field of this binder so that unbind can detach its
 * listener later. unbind nulls the fragment's fields and those views, and it may be called only
 * once.
 */
package com.caldelia.tggy.business.user.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.gallery.BannerViewPager;

public class SharePostsDialogFragment_ViewBinding implements Unbinder {
  private SharePostsDialogFragment target;

  private View wechatShareItemView;

  private View saveShareItemView;

  private View saveLinkItemView;

  private View wechatMomentsShareItemView;

  private View qqShareItemView;

  @UiThread
  public SharePostsDialogFragment_ViewBinding(final SharePostsDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and it
    // puts the quoted name in the message, so a layout that lacks any of these ids fails at bind
    // time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wechat_share_item_view, "method 'wechat_share_item_view'");
    wechatShareItemView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_share_item_view, "method 'save_share_item_view'");
    saveShareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_link_item_view, "method 'save_link_item_view'");
    saveLinkItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_link_item_view();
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
    SharePostsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rootView = null;

    // Each anonymous listener captures the fragment, so a listener left on its view would keep the
    // fragment reachable after unbind.
    wechatShareItemView.setOnClickListener(null);
    wechatShareItemView = null;
    saveShareItemView.setOnClickListener(null);
    saveShareItemView = null;
    saveLinkItemView.setOnClickListener(null);
    saveLinkItemView = null;
    wechatMomentsShareItemView.setOnClickListener(null);
    wechatMomentsShareItemView = null;
    qqShareItemView.setOnClickListener(null);
    qqShareItemView = null;
  }
}
