/*
 * Connects the evaluation dialog fragment's view fields and click handlers to the views of its
 * inflated layout, and later undoes that connection. The constructor looks up each view by id
 * within the given root, assigns the fragment's fields, and installs debouncing click listeners
 * that call the fragment's handler methods. It keeps its own reference to every view that received
 * a listener so unbind() can detach them. unbind() clears the fragment's fields and those
 * listeners and can succeed only once.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.GradientButton;

public final class UserEvaluateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also serves as the marker that unbinding has already happened.
   */
  private UserEvaluateDialogFragment target;

  /**
   * The view references below exist only so unbind() can remove their listeners; the blacklist and
   * label views have no other use here.
   */
  private View blacklistView;

  private View okGradientButtonView;

  private View itemView6;

  private View itemView1;

  private View itemView2;

  private View itemView3;

  private View itemView4;

  private View itemView5;

  private View reportView;

  @UiThread
  public UserEvaluateDialogFragment_ViewBinding(final UserEvaluateDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the AsType variant also
    // checks the class; the description string names the field in that error.
    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", View.class);
    okGradientButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_gradient_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_view, "field 'report_view' and method 'report_view'");
    target.report_view = view;
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report_view();
      }
    });
    // Each of the six labels gets its own listener; castParam casts the clicked view to
    // UserEvaluateItemView and throws with the given description if it is some other type.
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_1, "method 'user_evaluate_item_views'");
    itemView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_2, "method 'user_evaluate_item_views'");
    itemView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_3, "method 'user_evaluate_item_views'");
    itemView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_4, "method 'user_evaluate_item_views'");
    itemView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_5, "method 'user_evaluate_item_views'");
    itemView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.user_evaluate_item_view_6, "method 'user_evaluate_item_views'");
    itemView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.user_evaluate_item_views(Utils.castParam(p0, "doClick", 0, "user_evaluate_item_views", 0, UserEvaluateItemView.class));
      }
    });
    // The blacklist view is bound only to its click handler, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.blacklist_view, "method 'blacklist_view'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blacklist_view();
      }
    });
    // The list keeps ids 1 through 6 in order, which fixes the index pairing with comment data
    // that the fragment relies on.
    target.user_evaluate_item_views = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_1, "field 'user_evaluate_item_views'", UserEvaluateItemView.class),
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_2, "field 'user_evaluate_item_views'", UserEvaluateItemView.class),
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_3, "field 'user_evaluate_item_views'", UserEvaluateItemView.class),
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_4, "field 'user_evaluate_item_views'", UserEvaluateItemView.class),
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_5, "field 'user_evaluate_item_views'", UserEvaluateItemView.class),
        Utils.findRequiredViewAsType(source, R.id.user_evaluate_item_view_6, "field 'user_evaluate_item_views'", UserEvaluateItemView.class));
  }

  @Override
  public void unbind() {
    UserEvaluateDialogFragment target = this.target;
    // A second call fails here rather than dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after they are released.
    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.vip_view = null;
    target.ok_gradient_button = null;
    target.report_view = null;
    target.user_evaluate_item_views = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    okGradientButtonView.setOnClickListener(null);
    okGradientButtonView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    itemView1.setOnClickListener(null);
    itemView1 = null;
    itemView2.setOnClickListener(null);
    itemView2 = null;
    itemView3.setOnClickListener(null);
    itemView3 = null;
    itemView4.setOnClickListener(null);
    itemView4 = null;
    itemView5.setOnClickListener(null);
    itemView5 = null;
    itemView6.setOnClickListener(null);
    itemView6 = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
  }
}
