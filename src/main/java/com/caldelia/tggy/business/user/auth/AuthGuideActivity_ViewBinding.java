/*
 * Connects AuthGuideActivity to its layout. The one-argument constructor uses the window's decor
 * view as the source. The two-argument constructor fills titleBar, okGradientButton and guize3 and
 * sends debounced clicks on the ok button to ok_gradient_button(). unbind() clears the three
 * fields and the listener once; a second call throws IllegalStateException.
 */
package com.caldelia.tggy.business.user.auth;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public final class AuthGuideActivity_ViewBinding implements Unbinder {
  private AuthGuideActivity target;

  private View viewOkGradientButton;

  @UiThread
  public AuthGuideActivity_ViewBinding(AuthGuideActivity target) {
    // Searching from the decor view covers the whole window, so this must run after the content
    // layout is set; otherwise the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthGuideActivity_ViewBinding(final AuthGuideActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'okGradientButton' and method 'ok_gradient_button'");
    target.okGradientButton = Utils.castView(view, R.id.ok_gradient_button, "field 'okGradientButton'", NextButton.class);
    viewOkGradientButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_gradient_button();
      }
    });
    // guize3 is bound as a plain TextView with no click handling.
    target.guize3 = Utils.findRequiredViewAsType(source, R.id.guize3, "field 'guize3'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthGuideActivity target = this.target;
    // target is nulled before the views are cleared, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.okGradientButton = null;
    target.guize3 = null;

    viewOkGradientButton.setOnClickListener(null);
    viewOkGradientButton = null;
  }
}
