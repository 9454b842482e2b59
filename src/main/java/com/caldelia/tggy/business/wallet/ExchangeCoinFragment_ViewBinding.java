/*
 * Binds ExchangeCoinFragment's four views by id and routes clicks on the all and button views to
 * all() and exchange(). unbind() reverses this, using the clicked views kept here to detach their
 * listeners.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;

public class ExchangeCoinFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ExchangeCoinFragment target;

  /**
   * Kept only so unbind() can remove the listener set in the constructor.
   */
  private View allView;

  private View exchangeView;

  @UiThread
  public ExchangeCoinFragment_ViewBinding(final ExchangeCoinFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired calls throw when the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'all'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", TextView.class);
    allView = view;
    // Debounced, so a quick second tap is dropped rather than calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'exchange'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", NextButton.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeCoinFragment target = this.target;
    // target is cleared right after this check, so a second unbind() fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.edit = null;
    target.all = null;
    target.button = null;
    target.desc = null;

    allView.setOnClickListener(null);
    allView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;

    super.unbind();
  }
}
