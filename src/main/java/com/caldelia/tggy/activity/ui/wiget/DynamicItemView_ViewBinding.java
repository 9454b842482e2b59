/*
 * Binds DynamicItemView's fields to required children of a source view by id and installs four
 * debounced click listeners: the avatar and the nickname both call goDetail, the report icon calls
 * report with the clicked view, and the dynamic container calls goInviteDetail. A missing child,
 * or one of the wrong type, throws during construction. unbind clears every field, detaches the
 * four listeners and throws on a second call.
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

public class DynamicItemView_ViewBinding implements Unbinder {
  private DynamicItemView target;

  /**
   * Each of these four fields keeps one clickable view so unbind can detach its listener; they are
   * separate from the target's own fields.
   */
  private View avatarClickView;

  private View nicknameView;

  private View reportView;

  private View dynamicView;

  /**
   * Used when the item view itself is the root to search.
   */
  @UiThread
  public DynamicItemView_ViewBinding(DynamicItemView target) {
    this(target, target);
  }

  @UiThread
  public DynamicItemView_ViewBinding(final DynamicItemView target, View source) {
    this.target = target;

    View view;
    // Avatar and nickname share goDetail, so a tap on either runs the same method.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'goDetail'");
    target.avatarView = Utils.castView(view, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'goDetail'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'report'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped report view to report.
        target.report(p0);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.likeCountTextView = Utils.findRequiredViewAsType(source, R.id.like_count_text_view, "field 'likeCountTextView'", TextView.class);
    // chat, rnrz, sexlogo, age, avatarView, nickname and llAge have no counterpart in the detail
    // item binding.
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", TextView.class);
    // Bound as a plain View, so any view class is accepted for R.id.op_like.
    target.mOpLike = Utils.findRequiredView(source, R.id.op_like, "field 'mOpLike'");
    target.baomingText = Utils.findRequiredViewAsType(source, R.id.baoming_text, "field 'baomingText'", TextView.class);
    target.baomingImg = Utils.findRequiredViewAsType(source, R.id.baoming_img, "field 'baomingImg'", ImageView.class);
    target.baoming = Utils.findRequiredView(source, R.id.baoming, "field 'baoming'");
    target.likeSelected = Utils.findRequiredView(source, R.id.like_selected, "field 'likeSelected'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.carview, "field 'cardView'", FrameLayout.class);
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    // This binding uses R.id.dynamic for the container, whereas the detail binding uses
    // R.id.dynamic_item.
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'goInviteDetail'");
    target.dynamic = Utils.castView(view, R.id.dynamic, "field 'dynamic'", LinearLayout.class);
    dynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goInviteDetail();
      }
    });
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicItemView target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the item's views be released while this binding object is still
    // held.
    target.avatarView = null;
    target.nickname = null;
    target.rnrz = null;
    target.time = null;
    target.report = null;
    target.photo = null;
    target.content = null;
    target.day = null;
    target.tag = null;
    target.llTag = null;
    target.likeCountTextView = null;
    target.chat = null;
    target.mOpLike = null;
    target.baomingText = null;
    target.baomingImg = null;
    target.baoming = null;
    target.likeSelected = null;
    target.cardView = null;
    target.sexlogo = null;
    target.age = null;
    target.dynamic = null;
    target.llAge = null;

    // The anonymous handlers would otherwise keep target reachable through these views.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    dynamicView.setOnClickListener(null);
    dynamicView = null;
  }
}
