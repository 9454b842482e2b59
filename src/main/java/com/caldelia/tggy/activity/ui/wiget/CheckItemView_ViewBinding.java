/*
 * Wires CheckItemView's checkbox and text fields to the views found by id in a source view, and
 * sends debounced clicks on the checkbox to checkBox(); unbind undoes both and throws if called
 * twice.
 */
package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class CheckItemView_ViewBinding implements Unbinder {
  private CheckItemView target;

  private View checkboxView;

  @UiThread
  public CheckItemView_ViewBinding(CheckItemView target) {
    this(target, target);
  }

  @UiThread
  public CheckItemView_ViewBinding(final CheckItemView target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.checkbox is absent; the string only names the binding in the error message.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'checkBox'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Kept so unbind can detach the click listener.
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBox();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind hit the throw above.
    this.target = null;

    target.checkbox = null;
    target.textView = null;

    checkboxView.setOnClickListener(null);
    checkboxView = null;
  }
}
