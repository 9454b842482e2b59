/*
 * Wires the annotated fields of CommonInfoView to views in its layout and routes taps on the
 * follow area to follower. The constructor finds each view by id and throws if a view is missing
 * or of the wrong type. unbind reverses this once, nulling the fields and detaching the click
 * listener.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;

public class CommonInfoView_ViewBinding implements Unbinder {
  private CommonInfoView target;

  /**
   * Keeps the follow area so unbind can remove its listener after target.gz_ll has been nulled.
   */
  private View view2131362317;

  @UiThread
  public CommonInfoView_ViewBinding(CommonInfoView target) {
    // The view itself serves as both the target and the root searched for ids.
    this(target, target);
  }

  @UiThread
  public CommonInfoView_ViewBinding(final CommonInfoView target, View source) {
    this.target = target;

    View view;
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", ImageView.class);
    target.online = Utils.findRequiredViewAsType(source, R.id.online, "field 'online'", ImageView.class);
    target.onlineText = Utils.findRequiredViewAsType(source, R.id.online_text, "field 'onlineText'", ShapeTextView.class);
    target.rvBasicInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvBasicInfo'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.gztxt, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.gzimg, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gz_ll, "field 'gz_ll' and method 'follower'");
    target.gz_ll = view;
    view2131362317 = view;
    // The debouncing listener ignores repeat taps until the main thread has handled the current
    // one, then calls follower.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.follower();
      }
    });
    target.llInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonInfoView target = this.target;
    // A second unbind throws instead of running against a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickName = null;
    target.rnrz = null;
    target.online = null;
    target.onlineText = null;
    target.rvBasicInfo = null;
    target.textView = null;
    target.imageView = null;
    target.gz_ll = null;
    target.llInfo = null;

    // The listener is removed through the stored reference, because gz_ll was already cleared
    // above.
    view2131362317.setOnClickListener(null);
    view2131362317 = null;
  }
}
