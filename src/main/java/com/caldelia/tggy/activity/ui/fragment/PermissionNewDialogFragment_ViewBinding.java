/*
 * Attaches the views of a dialog layout to the fields of a PermissionNewDialogFragment, wires five
 * click handlers back into that fragment, and undoes both in unbind. The constructor finds each
 * view in the source root by id and stores it in the matching fragment field. For each clickable
 * view it also installs a debouncing listener and keeps the view in this object's own field. The
 * constructor must run before the fragment uses any bound field, and unbind may run only once.
 */
package com.caldelia.tggy.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class PermissionNewDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings were already
   * cleared.
   */
  private PermissionNewDialogFragment target;

  /**
   * Kept apart from target.close so unbind can still reach the view and remove its listener after
   * the fragment's field is nulled; the next three view fields serve the same role.
   */
  private View closeView;

  private View flOneView;

  private View llPayTwoView;

  private View selectZfView;

  private View llPayTextView;

  @UiThread
  public PermissionNewDialogFragment_ViewBinding(final PermissionNewDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: if source has no view with this id, it fails here with a message naming
    // the field instead of leaving a null field.
    target.pre_image = Utils.findRequiredViewAsType(source, R.id.pre_image, "field 'pre_image'", ImageView.class);
    // Looked up untyped first because the same view is both stored and given a listener; castView
    // then checks its type and fails on a mismatch.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // The listener captures target, so the view keeps a reference to the fragment until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.kaquan = Utils.findRequiredViewAsType(source, R.id.kaquan, "field 'kaquan'", RecyclerView.class);
    target.pay_one = Utils.findRequiredViewAsType(source, R.id.pay_one, "field 'pay_one'", TextView.class);
    // fl_one, ll_pay_two and ll_pay_text all call operation(v) with the clicked view, so operation
    // has to tell them apart by that argument.
    view = Utils.findRequiredView(source, R.id.fl_one, "field 'fl_one' and method 'operation'");
    target.fl_one = Utils.castView(view, R.id.fl_one, "field 'fl_one'", FrameLayout.class);
    flOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
    target.ll_pay_one = Utils.findRequiredViewAsType(source, R.id.ll_pay_one, "field 'll_pay_one'", LinearLayout.class);
    target.pay_two = Utils.findRequiredViewAsType(source, R.id.pay_two, "field 'pay_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_two, "field 'll_pay_two' and method 'operation'");
    // Cast to FrameLayout, so the layout's view with id ll_pay_two must be a FrameLayout or this
    // cast check fails.
    target.ll_pay_two = Utils.castView(view, R.id.ll_pay_two, "field 'll_pay_two'", FrameLayout.class);
    llPayTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.pay_arrow = Utils.findRequiredViewAsType(source, R.id.pay_arrow, "field 'pay_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_zf, "field 'select_zf' and method 'select_zf'");
    target.select_zf = Utils.castView(view, R.id.select_zf, "field 'select_zf'", LinearLayout.class);
    selectZfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select_zf();
      }
    });
    target.payTypeIcon = Utils.findRequiredViewAsType(source, R.id.payTypeIcon, "field 'payTypeIcon'", ImageView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.payType, "field 'payType'", TextView.class);
    target.ll_cl = Utils.findRequiredViewAsType(source, R.id.ll_cl, "field 'll_cl'", LinearLayout.class);
    target.vip_tips = Utils.findRequiredViewAsType(source, R.id.vip_tips, "field 'vip_tips'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title_sub = Utils.findRequiredViewAsType(source, R.id.title_sub, "field 'title_sub'", TextView.class);
    target.free_tips = Utils.findRequiredViewAsType(source, R.id.free_tips, "field 'free_tips'", TextView.class);
    target.free_tip = Utils.findRequiredViewAsType(source, R.id.free_tip, "field 'free_tip'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", Flow.class);
    // tv_pay_text is bound from id pay_two1, not from an id of its own name, so a rename on either
    // side must keep this pairing.
    target.tv_pay_text = Utils.findRequiredViewAsType(source, R.id.pay_two1, "field 'tv_pay_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_text, "field 'll_pay_text' and method 'operation'");
    target.ll_pay_text = Utils.castView(view, R.id.ll_pay_text, "field 'll_pay_text'", LinearLayout.class);
    llPayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.operation(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionNewDialogFragment target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the layout's views.
    target.pre_image = null;
    target.close = null;
    target.kaquan = null;
    target.pay_one = null;
    target.fl_one = null;
    target.ll_pay_one = null;
    target.pay_two = null;
    target.ll_pay_two = null;
    target.ll_info = null;
    target.pay_arrow = null;
    target.select_zf = null;
    target.payTypeIcon = null;
    target.payType = null;
    target.ll_cl = null;
    target.vip_tips = null;
    target.title = null;
    target.title_sub = null;
    target.free_tips = null;
    target.free_tip = null;
    target.flow = null;
    target.tv_pay_text = null;
    target.ll_pay_text = null;

    // Removing each listener frees that view's hold on the captured fragment. These fields are
    // non-null here because the constructor sets all five before unbind can pass the target check.
    closeView.setOnClickListener(null);
    closeView = null;
    flOneView.setOnClickListener(null);
    flOneView = null;
    llPayTwoView.setOnClickListener(null);
    llPayTwoView = null;
    selectZfView.setOnClickListener(null);
    selectZfView = null;
    llPayTextView.setOnClickListener(null);
    llPayTextView = null;
  }
}
