/*
 * Binds ExchangeActivity's view fields and click handlers for Butter Knife. The constructor looks
 * up each required view under the given root, stores it on the activity and attaches debounced
 * listeners that call submit and allTixian. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class ExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then marks the binding as already released.
   */
  private ExchangeActivity target;

  /**
   * Kept only so unbind can remove the listeners from these views.
   */
  private View submitView;

  private View allTixianView;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(final ExchangeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, with the quoted
    // description in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tixiantip = Utils.findRequiredViewAsType(source, R.id.tixiantip, "field 'tixiantip'", TextView.class);
    target.totixian = Utils.findRequiredViewAsType(source, R.id.totixian, "field 'totixian'", TextView.class);
    target.totips = Utils.findRequiredViewAsType(source, R.id.totips, "field 'totips'", TextView.class);
    View view;
    // The submit view is looked up untyped first, so the same View can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", NextButton.class);
    submitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.llMx = Utils.findRequiredViewAsType(source, R.id.ll_mx, "", LinearLayout.class);
    target.descTip = Utils.findRequiredViewAsType(source, R.id.desc_tip, "field 'descTip'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ktxian = Utils.findRequiredViewAsType(source, R.id.ktxian, "", TextView.class);
    target.txje = Utils.findRequiredViewAsType(source, R.id.txje, "", TextView.class);
    target.iconType = Utils.findRequiredViewAsType(source, R.id.iconType, "field 'iconType'", ImageView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    // The all-withdraw view has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.alltixian, "method 'allTixian'");
    allTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.allTixian();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tixiantip = null;
    target.totixian = null;
    target.totips = null;
    target.submit = null;
    target.des = null;
    target.llMx = null;
    target.descTip = null;
    target.titleBar = null;
    target.ktxian = null;
    target.txje = null;
    target.iconType = null;
    target.edit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    allTixianView.setOnClickListener(null);
    allTixianView = null;
  }
}
