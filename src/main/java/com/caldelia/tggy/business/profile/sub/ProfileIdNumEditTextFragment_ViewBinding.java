/*
 * Binds ProfileIdNumEditTextFragment's ID and name fields and their two labels. A TextWatcher is
 * attached only to the ID field and passes each change to the fragment's onTextChanged. unbind
 * clears all four fragment fields, removes that stored watcher from the stored ID view and throws
 * if called again.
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

public class ProfileIdNumEditTextFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileIdNumEditTextFragment fragment;

  /**
   * Kept because unbind clears fragment.edit_text before the watcher is removed.
   */
  private View editTextView;

  private TextWatcher textWatcher;

  @UiThread
  public ProfileIdNumEditTextFragment_ViewBinding(final ProfileIdNumEditTextFragment fragment,
      View view) {
    super(fragment, view);
    this.fragment = fragment;
    View view1;
    view1 = Utils.findRequiredView(view, R.id.edit_text, "field 'edit_text' and method 'onTextChanged'");
    fragment.edit_text = Utils.castView(view1, R.id.edit_text, "field 'edit_text'", EditText.class);
    editTextView = view1;
    // Only onTextChanged forwards; the before and after callbacks are empty.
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
    // name_text gets no watcher here, because the fragment adds its own in onViewCreated.
    fragment.name_text = Utils.findRequiredViewAsType(view, R.id.name_text, "field 'name_text'", EditText.class);
    fragment.name_text_view = Utils.findRequiredViewAsType(view, R.id.name_text_view, "field 'name_text_view'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileIdNumEditTextFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes a second unbind throw at the check above.
    this.fragment = null;
    fragment.edit_text = null;
    fragment.hint_text_view = null;
    fragment.name_text = null;
    fragment.name_text_view = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    // Dropped after the removal, which needs the same instance that was added.
    textWatcher = null;
    editTextView = null;

    super.unbind();
  }
}
