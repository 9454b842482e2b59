/*
 * Butter Knife binding for ProfileBaseEditTextFragment, built on the base fragment binding. It
 * binds the text field and the hint view and forwards every text change to the fragment's
 * onTextChanged.
 */
package com.caldelia.tggy.business.login.profile.sub;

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
  private ProfileBaseEditTextFragment target;

  private View editTextView;

  private TextWatcher editTextWatcher;

  @UiThread
  public ProfileBaseEditTextFragment_ViewBinding(final ProfileBaseEditTextFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_text, "field 'edit_text' and method 'onTextChanged'");
    target.edit_text = Utils.castView(view, R.id.edit_text, "field 'edit_text'", EditText.class);
    editTextView = view;
    // Only onTextChanged is forwarded and the other two callbacks are empty, so the fragment runs
    // its check once per change.
    editTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    target.hint_text_view = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hint_text_view'", TextView.class);
  }

  /**
   * Removes the watcher before dropping the references, then calls super.unbind last so the base
   * fields are cleared too; a second call throws.
   */
  @Override
  public void unbind() {
    ProfileBaseEditTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_text = null;
    target.hint_text_view = null;

    ((TextView) editTextView).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
