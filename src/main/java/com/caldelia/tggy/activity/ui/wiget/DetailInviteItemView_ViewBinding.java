/*
 * Connects a DetailInviteItemView's view fields to child views found under a source view, wires
 * click handlers on two of them, and undoes all of it in unbind. The constructor fetches each id
 * through ButterKnife's Utils, which throw if a view is missing or has the wrong type, so the
 * source layout must hold every id used here. The dynamic_item and report views are kept in fields
 * only so unbind can detach their listeners; unbind nulls the target's fields and may run just
 * once per binding.
 */
package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.PileLayout;

public class DetailInviteItemView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private DetailInviteItemView target;

  private View viewReport;

  private View viewDynamicItem;

  @UiThread
  public DetailInviteItemView_ViewBinding(DetailInviteItemView target) {
    // The item view is itself the root searched for every child id.
    this(target, target);
  }

  @UiThread
  public DetailInviteItemView_ViewBinding(final DetailInviteItemView target, View source) {
    this.target = target;

    View view;
    target.year = Utils.findRequiredViewAsType(source, R.id.item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'tvChat'", ShapeTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.carview, "field 'cardView'", FrameLayout.class);
    // The description string only feeds the error message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.dynamic_item, "field 'dynamic' and method 'goInviteDetail'");
    target.dynamic = Utils.castView(view, R.id.dynamic_item, "field 'dynamic'", LinearLayout.class);
    // Kept so unbind can later remove this listener.
    viewDynamicItem = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so goInviteDetail does not
    // fire twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goInviteDetail();
      }
    });
    // Bound as a plain View, so no type check is made for this id.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll_bottom_hot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hot, "field 'll_bottom_hot'", LinearLayout.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tv_hot_value, "field 'tvHotValue'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.ivHotBg = Utils.findRequiredViewAsType(source, R.id.iv_hot_bg, "field 'ivHotBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'showReportPopup'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The report view that was clicked is passed to the target.
        target.showReportPopup(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailInviteItemView target = this.target;
    // A second unbind on the same binding fails here rather than touching the already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.time = null;
    target.photo = null;
    target.content = null;
    target.day = null;
    target.tag = null;
    target.llTag = null;
    target.tvChat = null;
    target.cardView = null;
    target.dynamic = null;
    target.view_line = null;
    target.ll_bottom_hot = null;
    target.tvHotValue = null;
    target.pileLayout = null;
    target.ivHotBg = null;
    target.report = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // item view reachable or calling into it after unbind.
    viewDynamicItem.setOnClickListener(null);
    viewDynamicItem = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
