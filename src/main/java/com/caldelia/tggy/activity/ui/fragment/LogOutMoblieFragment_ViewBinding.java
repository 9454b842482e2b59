/*
 * Connects LogOutMoblieFragment to its inflated layout. The constructor looks up each required
 * view, stores it in the fragment's field, and attaches listeners that forward edits and clicks to
 * the fragment's handlers. It keeps its own references to the listened views and their watchers,
 * so unbind can detach exactly what was attached and then null the fragment's fields. unbind may
 * run only once.
 */
package com.caldelia.tggy.activity.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class LogOutMoblieFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses this to detect a second call.
   */
  private LogOutMoblieFragment target;

  /**
   * Held so that unbind can remove the watcher from the same view it was added to, even after the
   * fragment's field has been nulled.
   */
  private View viewPhoneNumber;

  private TextWatcher viewPhoneNumberTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewSendVerificationCode;

  private View viewNextButton;

  @UiThread
  public LogOutMoblieFragment_ViewBinding(final LogOutMoblieFragment target, View source) {
    this.target = target;

    View view;
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    // findRequiredView throws an exception that carries this description string when the id is
    // missing from the layout, so a mismatched layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText' and method 'onPhoneChange'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", EditText.class);
    viewPhoneNumber = view;
    // Only onTextChanged forwards to the fragment, and the before and after callbacks stay empty,
    // so onPhoneChange runs once per edit.
    viewPhoneNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhoneNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText' and method 'onPwdChange'");
    target.passwordEditText = Utils.castView(view, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    viewPassword = view;
    viewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'sendVerificationCodeView' and method 'onClick'");
    target.sendVerificationCodeView = Utils.castView(view, R.id.send_verification_code_view, "field 'sendVerificationCodeView'", TextView.class);
    viewSendVerificationCode = view;
    // Both clickable views forward to the same onClick, which dispatches on the clicked view's id.
    // The debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutMoblieFragment target = this.target;
    // A second call to unbind throws IllegalStateException instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first. The listeners are then removed through the binding's own view
    // references, because the fragment's fields no longer hold the views.
    target.areaCode = null;
    target.phoneNumberEditText = null;
    target.passwordEditText = null;
    target.sendVerificationCodeView = null;
    target.nextButton = null;

    ((TextView) viewPhoneNumber).removeTextChangedListener(viewPhoneNumberTextWatcher);
    viewPhoneNumberTextWatcher = null;
    viewPhoneNumber = null;
    ((TextView) viewPassword).removeTextChangedListener(viewPasswordTextWatcher);
    viewPasswordTextWatcher = null;
    viewPassword = null;
    viewSendVerificationCode.setOnClickListener(null);
    viewSendVerificationCode = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
  }
}
