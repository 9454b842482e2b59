/*
 * Looks up the title bar and five permission rows by id in a view tree, stores them in the
 * activity's fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that tree, so it only finds the views once the content view is set.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.JurisdictionView;
import com.caldelia.tggy.view.widget.TitleBar;

public class JurisdictionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  private JurisdictionSettingActivity target;

  @UiThread
  public JurisdictionSettingActivity_ViewBinding(JurisdictionSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JurisdictionSettingActivity_ViewBinding(JurisdictionSettingActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has another type, naming the field in the
    // message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", JurisdictionView.class);
    target.xiangji = Utils.findRequiredViewAsType(source, R.id.xiangji, "field 'xiangji'", JurisdictionView.class);
    target.shebei = Utils.findRequiredViewAsType(source, R.id.shebei, "field 'shebei'", JurisdictionView.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", JurisdictionView.class);
    target.mkf = Utils.findRequiredViewAsType(source, R.id.mkf, "field 'mkf'", JurisdictionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JurisdictionSettingActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after teardown.
    target.titleBar = null;
    target.location = null;
    target.xiangji = null;
    target.shebei = null;
    target.photo = null;
    target.mkf = null;
  }
}
