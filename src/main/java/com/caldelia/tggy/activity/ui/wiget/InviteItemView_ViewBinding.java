/*
 * Connects an InviteItemView's view fields to child views found under a source view, wires click
 * handlers on five of them, and undoes all of it in unbind. Lookups go through ButterKnife's
 * Utils, which throw when an id is missing or has the wrong type, so the source layout must
 * contain every id listed. Avatar and nickname clicks both lead to goDetail, clicks on carview and
 * dynamic both lead to goInviteDetail, and report leads to showReportPopup. The five clickable
 * views are held in fields so unbind can clear their listeners after nulling the target's fields;
 * unbind may run only once.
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

public class InviteItemView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
   */
  private InviteItemView target;

  /**
   * This and the other view fields exist only so unbind can detach the listeners set in the
   * constructor.
   */
  private View viewAvatar;

  private View viewNickname;

  private View viewDynamic;

  private View viewCardView;

  private View viewReport;

  @UiThread
  public InviteItemView_ViewBinding(InviteItemView target) {
    // Uses the item view itself as the root for all id lookups.
    this(target, target);
  }

  @UiThread
  public InviteItemView_ViewBinding(final InviteItemView target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView lets one lookup serve both the field assignment and the
    // listener; the string appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'goDetail'");
    target.avatarView = Utils.castView(view, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goDetail();
      }
    });
    // Shares the goDetail action with the avatar, so tapping either opens the same target method.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'goDetail'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", TextView.class);
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goDetail();
      }
    });
    // Plain display fields with no listener; only views with a click handler get a stored
    // reference.
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.ll_bottom_hot = Utils.findRequiredViewAsType(source, R.id.ll_bottom_hot, "field 'll_bottom_hot'", LinearLayout.class);
    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tv_hot_value, "field 'tvHotValue'", TextView.class);
    target.pileLayout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pileLayout'", PileLayout.class);
    target.ivHotBg = Utils.findRequiredViewAsType(source, R.id.iv_hot_bg, "field 'ivHotBg'", ImageView.class);
    target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", ShapeTextView.class);
    // The carview id fills the cardView field; its clicks and those on dynamic below both call
    // goInviteDetail.
    view = Utils.findRequiredView(source, R.id.carview, "field 'cardView' and method 'goInviteDetail'");
    target.cardView = Utils.castView(view, R.id.carview, "field 'cardView'", FrameLayout.class);
    viewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goInviteDetail();
      }
    });
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dynamic, "field 'dynamic' and method 'goInviteDetail'");
    target.dynamic = Utils.castView(view, R.id.dynamic, "field 'dynamic'", LinearLayout.class);
    viewDynamic = view;
    // Debouncing drops rapid repeat clicks, so one quick double tap does not call goInviteDetail
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goInviteDetail();
      }
    });
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'showReportPopup'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Hands the clicked report view to the target.
        target.showReportPopup(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteItemView target = this.target;
    // Calling unbind twice throws here instead of hitting the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the target no longer holds its child views after unbind.
    target.avatarView = null;
    target.nickname = null;
    target.rnrz = null;
    target.time = null;
    target.photo = null;
    target.content = null;
    target.day = null;
    target.ll_bottom_hot = null;
    target.tvHotValue = null;
    target.pileLayout = null;
    target.ivHotBg = null;
    target.chat = null;
    target.cardView = null;
    target.sexlogo = null;
    target.title = null;
    target.age = null;
    target.dynamic = null;
    target.llAge = null;
    target.report = null;

    // Listeners are removed before the stored views are dropped; the anonymous handlers capture
    // target and would otherwise keep invoking it.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewCardView.setOnClickListener(null);
    viewCardView = null;
    viewDynamic.setOnClickListener(null);
    viewDynamic = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
  }
}
