/*
 * ButterKnife binding that assigns the title bar and tips views and routes OK-button clicks to the
 * activity's onClick. The clicks pass through a debouncing listener that drops rapid repeat
 * clicks. The button view is kept so that unbind can detach its listener as well as clear the
 * fields.
 */
package com.caldelia.tggy.business.user.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class AuthCheckingActivity_ViewBinding implements Unbinder {
  private AuthCheckingActivity target;

  /**
   * Held only so that unbind can remove the listener, which otherwise keeps a reference to the
   * target activity.
   */
  private View okGradientButton;

  @UiThread
  public AuthCheckingActivity_ViewBinding(AuthCheckingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCheckingActivity_ViewBinding(final AuthCheckingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'onClick'");
    okGradientButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCheckingActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTips = null;

    okGradientButton.setOnClickListener(null);
    okGradientButton = null;
  }
}
