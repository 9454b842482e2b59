/*
 * Fills DetailDynamicItemView's view fields by looking up required children of a source view by
 * id, and throws during construction if one is missing or of the wrong type. Two children also get
 * debounced click listeners: the report icon calls report with the clicked view, and the
 * dynamic_item container calls goInviteDetail. unbind nulls every field, detaches both listeners
 * and refuses a second call.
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

import com.caldelia.tggy.R;

public class DetailDynamicItemView_ViewBinding implements Unbinder {
  private DetailDynamicItemView target;

  /**
   * reportView and dynamicItemView hold the clickable views so unbind can remove their listeners.
   */
  private View reportView;

  private View dynamicItemView;

  @UiThread
  public DetailDynamicItemView_ViewBinding(DetailDynamicItemView target) {
    this(target, target);
  }

  @UiThread
  public DetailDynamicItemView_ViewBinding(final DetailDynamicItemView target, View source) {
    this.target = target;

    // Reused for each id that carries both a field and a click handler.
    View view;
    target.year = Utils.findRequiredViewAsType(source, R.id.item_year, "field 'year'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    reportView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts, so a fast double tap reaches report only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report(p0);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'likeCountTextView'", TextView.class);
    // mOpLike, baoming, likeSelected and view_line are bound as plain View, so no cast check
    // applies to them.
    target.mOpLike = Utils.findRequiredView(source, R.id.op_like, "field 'mOpLike'");
    target.baomingText = Utils.findRequiredViewAsType(source, R.id.baoming_text, "field 'baomingText'", TextView.class);
    target.baomingImg = Utils.findRequiredViewAsType(source, R.id.baoming_img, "field 'baomingImg'", ImageView.class);
    target.baoming = Utils.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.likeSelected = Utils.findRequiredView(source, R.id.like_selected, "field 'likeSelected'");
    // The id is carview while the field is cardView; any view class other than FrameLayout fails
    // here.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.carview, "field 'cardView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.dynamic_item, "field 'dynamic' and method 'goInviteDetail'");
    // Here the container id is dynamic_item, while the list item binding uses R.id.dynamic.
    target.dynamic = Utils.castView(view, R.id.dynamic_item, "field 'dynamic'", LinearLayout.class);
    dynamicItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInviteDetail();
      }
    });
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailDynamicItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.year = null;
    target.time = null;
    target.report = null;
    target.photo = null;
    target.content = null;
    target.day = null;
    target.tag = null;
    target.llTag = null;
    target.likeCountTextView = null;
    target.mOpLike = null;
    target.baomingText = null;
    target.baomingImg = null;
    target.baoming = null;
    target.likeSelected = null;
    target.cardView = null;
    target.dynamic = null;
    target.view_line = null;

    // Removing the listeners drops the anonymous handlers' references to target.
    reportView.setOnClickListener(null);
    reportView = null;
    dynamicItemView.setOnClickListener(null);
    dynamicItemView = null;
  }
}
