/*
 * Connects ShareChatFreeDialog to its inflated layout by finding its three text and image fields
 * and wiring five clickable views to its handler methods. The constructor must run on the UI
 * thread with the dialog's root view. unbind releases every reference it took and may be called
 * only once.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

/**
 * Holds the dialog and each clickable view, so unbind can later detach the listeners.
 */
public class ShareChatFreeDialog_ViewBinding implements Unbinder {
  private ShareChatFreeDialog target;

  private View shareWechatView;

  private View shareMomentsView;

  private View shareSaveLocalView;

  private View shareSaveLinkView;

  private View closeDialogView;

  @UiThread
  public ShareChatFreeDialog_ViewBinding(final ShareChatFreeDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces as a crash here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
    target.contentIcon = Utils.findRequiredViewAsType(source, R.id.contentIcon, "field 'contentIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_wechat, "method 'wechat_share_item_view'");
    shareWechatView = view;
    // DebouncingOnClickListener drops a second tap that arrives within the same frame, which keeps
    // a double tap from sending the share request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_comment, "method 'wechat_moments_share_item_view'");
    shareMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechat_moments_share_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save_local, "method 'shareSave'");
    shareSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_save_link, "method 'shareLink'");
    shareSaveLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "method 'closeDialog'");
    closeDialogView = view;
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
    ShareChatFreeDialog target = this.target;
    // A second unbind fails fast here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.message_text_view = null;
    target.contentIcon = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // dialog that has been torn down.
    shareWechatView.setOnClickListener(null);
    shareWechatView = null;
    shareMomentsView.setOnClickListener(null);
    shareMomentsView = null;
    shareSaveLocalView.setOnClickListener(null);
    shareSaveLocalView = null;
    shareSaveLinkView.setOnClickListener(null);
    shareSaveLinkView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}
