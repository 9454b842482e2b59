/*
 * Binds VipActivity's view fields to views in its layout and wires the submit and back_nav clicks
 * to the activity's submit and back methods. Every lookup is required, so a missing view id makes
 * the constructor throw rather than leave a field null. unbind reverses this: it clears every
 * field that was set and both click listeners, and it may be called only once.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View submitView;

  private View backView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    target.vipName = Utils.findRequiredViewAsType(source, R.id.vip_name, "field 'vipName'", ImageView.class);
    target.expire = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expire'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Views that have click handlers are first looked up untyped and kept in submitView or
    // backView so unbind can detach their listeners, then cast for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap reaches submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.desContent = Utils.findRequiredViewAsType(source, R.id.des_content, "field 'desContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_nav, "field 'backNav' and method 'back'");
    target.backNav = Utils.castView(view, R.id.back_nav, "field 'backNav'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.iconRecyclerView = Utils.findRequiredViewAsType(source, R.id.icon_recyclerview, "field 'iconRecyclerView'", RecyclerView.class);
    target.payRecycler = Utils.findRequiredViewAsType(source, R.id.pay_recycler, "field 'payRecycler'", RecyclerView.class);
    target.vipOpen = Utils.findRequiredViewAsType(source, R.id.vip_open, "field 'vipOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarView = null;
    target.vipName = null;
    target.expire = null;
    target.recyclerView = null;
    target.submit = null;
    target.desContent = null;
    target.backNav = null;
    target.bgView = null;
    target.iconRecyclerView = null;
    target.payRecycler = null;
    target.vipOpen = null;

    // Removing the listeners releases their references to the activity, which the listeners
    // captured.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
