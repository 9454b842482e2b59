/*
 * Binds the views of an InviteDetailFragment2 layout to the fragment's fields and wires two click
 * handlers, then releases them all in unbind. The constructor lets the base paging binding bind
 * its own views first, then looks up each view by id through ButterKnife's Utils, which throws if
 * a required view is absent or has the wrong type. unbind nulls every field, detaches both
 * listeners and delegates to the superclass last. unbind can succeed only once, because the target
 * reference is cleared on the first call.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class InviteDetailFragment2_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment's fields; it becomes null after the first unbind and
   * marks the binding as cleared.
   */
  private InviteDetailFragment2 target;

  /**
   * Kept only so unbind can detach the click listener set on the publish button.
   */
  private View okButtonView;

  /**
   * The ll_userinfo view has no field on the fragment, so this reference is the only way unbind
   * can detach its listener.
   */
  private View userInfoView;

  @UiThread
  public InviteDetailFragment2_ViewBinding(final InviteDetailFragment2 target, View source) {
    // The superclass binds the shared paging views before this class fills in the
    // fragment-specific ones.
    super(target, source);

    this.target = target;

    // The quoted description only appears in the exception message when the view is missing or has
    // the wrong type.
    target.ivConver = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivConver'", ImageView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rnrz = Utils.findRequiredViewAsType(source, R.id.rnrz, "field 'rnrz'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", ShapeTextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'tvChat'", ShapeTextView.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'llAge'", LinearLayout.class);
    View view;
    // The view is looked up once and then used both as the okButton field and as the click source
    // for baoming.
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'okButton' and method 'baoming'");
    target.okButton = Utils.castView(view, R.id.ok_gradient_button, "field 'okButton'", ShapeTextView.class);
    okButtonView = view;
    // A debouncing listener, so rapid repeat taps do not fire baoming several times in one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baoming();
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.ll_baom = Utils.findRequiredView(source, R.id.ll_baom, "field 'll_baom'");

    target.tvHotValue = Utils.findRequiredViewAsType(source, R.id.tv_hot_value, "field 'tvHotValue'", TextView.class);
    target.ivHotBg = Utils.findRequiredViewAsType(source, R.id.iv_hot_bg, "field 'ivHotBg'", ImageView.class);

    // Only a click handler is bound here; taps on the user info row call onChat on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'onChat'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
  }

  @Override
  public void unbind() {
    InviteDetailFragment2 target = this.target;
    // A second unbind fails here instead of silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConver = null;
    target.avatarView = null;
    target.tvTitle = null;
    target.tvTheme = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvCity = null;
    target.nickname = null;
    target.rnrz = null;
    target.time = null;
    target.sexlogo = null;
    target.tvStatus = null;
    target.age = null;
    target.tvChat = null;
    target.llAge = null;
    target.okButton = null;
    target.ll_baom = null;
    target.tvHotValue = null;
    target.ivHotBg = null;

    // The anonymous listeners capture the fragment, so they are removed to stop the views from
    // holding it after unbinding.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;

    // The superclass is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
