/*
 * ButterKnife binding that looks up the title bar, captcha and message views by id and assigns
 * them to the activity's fields, failing if any view is absent. unbind clears those fields again.
 */
package com.caldelia.tggy.business.user.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.captcha.CustomCaptcha;
import com.caldelia.tggy.view.widget.TitleBar;

public final class AuthCheckActivity_ViewBinding implements Unbinder {
  private AuthCheckActivity target;

  @UiThread
  public AuthCheckActivity_ViewBinding(AuthCheckActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCheckActivity_ViewBinding(AuthCheckActivity target, View source) {
    this.target = target;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'",TitleBar.class);
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captCha, "field 'captcha'",CustomCaptcha.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'",TextView.class);
  }

  @Override
  public void unbind() {
    AuthCheckActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.captcha = null;
    target.tvMsg = null;
  }
}
