/*
 * Links TopSuccessDialogFragment's view fields to the inflated layout by id. Clicks on close and
 * know go to close(), and clicks on goInvite go to goInvite(), each through a debouncing listener.
 * unbind reverses this by clearing the fragment's fields and the click listeners.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class TopSuccessDialogFragment_ViewBinding implements Unbinder {
  private TopSuccessDialogFragment target;

  /**
   * These are held apart from the target's fields so unbind can still detach the listeners after
   * the target's references are nulled.
   */
  private View closeView;

  private View knowView;

  private View goInviteView;

  @UiThread
  public TopSuccessDialogFragment_ViewBinding(final TopSuccessDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // know shares close() with the close icon, so both dismiss the dialog and notify the host.
    view = Utils.findRequiredView(source, R.id.know, "field 'know' and method 'close'");
    target.know = Utils.castView(view, R.id.know, "field 'know'", TextView.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.goInvite, "field 'goInvite' and method 'goInvite'");
    target.goInvite = Utils.castView(view, R.id.goInvite, "field 'goInvite'", NextButton.class);
    goInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goInvite();
      }
    });
    target.topImage = Utils.findRequiredViewAsType(source, R.id.topImage, "field 'topImage'", ImageView.class);
  }

  @Override
  @androidx.annotation.CallSuper
  public void unbind() {
    TopSuccessDialogFragment target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.title = null;
    target.subTitle = null;
    target.message = null;
    target.know = null;
    target.goInvite = null;
    target.topImage = null;

    // Listeners are removed before the view references are dropped, so a click after unbind cannot
    // reach the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    goInviteView.setOnClickListener(null);
    goInviteView = null;
  }
}
