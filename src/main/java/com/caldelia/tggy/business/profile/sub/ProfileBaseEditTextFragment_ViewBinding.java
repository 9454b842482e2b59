/*
 * Binds ProfileBaseEditTextFragment's text field and hint, and attaches a TextWatcher that calls
 * the fragment's onTextChanged on every change. The binding keeps both the field and the watcher,
 * so unbind can detach that same watcher after clearing the fragment's fields. unbind throws if
 * called twice.
 */
package com.caldelia.tggy.business.profile.sub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class ProfileBaseEditTextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileBaseEditTextFragment fragment;

  /**
   * Kept because unbind clears fragment.edit_text before it detaches the watcher.
   */
  private View editTextView;

  private TextWatcher textWatcher;

  @UiThread
  public ProfileBaseEditTextFragment_ViewBinding(final ProfileBaseEditTextFragment fragment,
      View view) {
    super(fragment, view);
    this.fragment = fragment;
    View view1;
    view1 = Utils.findRequiredView(view, R.id.edit_text, "field 'edit_text' and method 'onTextChanged'");
    fragment.edit_text = Utils.castView(view1, R.id.edit_text, "field 'edit_text'", EditText.class);
    editTextView = view1;
    // Only onTextChanged forwards; the before and after callbacks are empty, so the fragment gets
    // one call per edit.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        fragment.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view1).addTextChangedListener(textWatcher);
    fragment.hint_text_view = Utils.findRequiredViewAsType(view, R.id.hint_text_view, "field 'hint_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileBaseEditTextFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes a second unbind throw at the check above.
    this.fragment = null;
    fragment.edit_text = null;
    fragment.hint_text_view = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    // Dropped only after the removal above, which needs this exact instance.
    textWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
