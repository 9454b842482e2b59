/*
 * Binds the views of PermissionDialogFragment and connects three click targets. The close icon
 * calls close(), and both the wechat button and the change-vip row call operation() with the
 * clicked view. operation() then reads that view's tag to choose an action. unbind() nulls the
 * fragment's fields and detaches the listeners through the views kept here.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class PermissionDialogFragment_ViewBinding implements Unbinder {
  private PermissionDialogFragment target;

  private View viewClose;

  private View viewWechat;

  private View viewLlChangeVip;

  @UiThread
  public PermissionDialogFragment_ViewBinding(final PermissionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in the error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.permissionTitle = Utils.findRequiredViewAsType(source, R.id.permission_title, "field 'permissionTitle'", TextView.class);
    target.permissionDes = Utils.findRequiredViewAsType(source, R.id.permission_des, "field 'permissionDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat, "field 'wechat' and method 'operation'");
    target.wechat = Utils.castView(view, R.id.wechat, "field 'wechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so operation() can read the action key that
        // configureDialog stored in its tag.
        target.operation(p0);
      }
    });
    target.changeVip = Utils.findRequiredViewAsType(source, R.id.change_vip, "field 'changeVip'", TextView.class);
    // viewBg stays a plain View because the fragment only changes its background and layout size.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    view = Utils.findRequiredView(source, R.id.ll_change_vip, "field 'llChangeVip' and method 'operation'");
    // The row is stored as a plain View without a cast, since only its tag and click are used.
    target.llChangeVip = view;
    viewLlChangeVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.operation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDialogFragment target = this.target;
    // A second unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.permissionTitle = null;
    target.permissionDes = null;
    target.wechat = null;
    target.changeVip = null;
    target.viewBg = null;
    target.llChangeVip = null;

    // Listeners are removed through the saved views, because the fragment's fields were nulled
    // just above.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewLlChangeVip.setOnClickListener(null);
    viewLlChangeVip = null;
  }
}
