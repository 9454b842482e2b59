/*
 * Binds the views of a YoungModelPwdFragment layout to the fragment's fields, and clears them
 * again. The constructor fills six fields from the source view, and unbind sets them back to null.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelPwdFragment_ViewBinding implements Unbinder {
  private YoungModelPwdFragment target;

  @UiThread
  public YoungModelPwdFragment_ViewBinding(YoungModelPwdFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has the wrong type, so the layout must contain all six views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleBar.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'tv_title2'", TextView.class);
    target.tv_pwd1 = Utils.findRequiredViewAsType(source, R.id.tv_pwd1, "field 'tv_pwd1'", TextView.class);
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", MNPasswordEditText.class);
    target.next_button = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'next_button'", NextButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoungModelPwdFragment target = this.target;
    // The first unbind clears target, so a second call fails here instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_pwd1 = null;
    target.input_pwd = null;
    target.next_button = null;
  }
}
