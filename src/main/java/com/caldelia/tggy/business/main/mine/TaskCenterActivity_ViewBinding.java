/*
 * Binds the four views of TaskCenterActivity by id from a source view, which is the window's decor
 * view by default. unbind clears those fields again. findRequiredViewAsType fails when an id is
 * missing or has the wrong type, and its message names the field.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.SimpleViewPager;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // The one-argument form searches the whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.simpleViewPager = Utils.findRequiredViewAsType(source, R.id.simple_view_pager, "field 'simpleViewPager'", SimpleViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivJfsm = Utils.findRequiredViewAsType(source, R.id.iv_jfsm, "field 'ivJfsm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tabLayout = null;
    target.simpleViewPager = null;
    target.ivBack = null;
    target.ivJfsm = null;
  }
}
