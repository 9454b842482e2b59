/*
 * Binds the code fragment's views from an inflated root and wires its listeners. Text watchers on
 * the two inputs forward to the phone and password change methods, and debounced click listeners
 * on the send view and next button forward to the shared onClick. Each listener-bearing view and
 * each watcher is kept in a field so unbind can detach exactly what was attached. Unbind clears
 * the fragment's view fields and may run once; a second call throws.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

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
import com.caldelia.tggy.view.widget.TitleBar;

public class YoungModelCodeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value also marks the binding as already released.
   */
  private YoungModelCodeFragment target;

  private View phoneNumberView;

  /**
   * The same instance must be kept, because removeTextChangedListener removes only the watcher
   * object that was added.
   */
  private TextWatcher phoneTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View sendCodeView;

  private View nextButtonView;

  @UiThread
  public YoungModelCodeFragment_ViewBinding(final YoungModelCodeFragment handler, View source) {
    this.target = handler;

    View view;
    handler.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText' and method 'onPhoneChange'");
    handler.phoneNumberEditText = Utils.castView(view, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", EditText.class);
    this.phoneNumberView = view;
    // Only onTextChanged forwards, and the before and after hooks are empty. The handler therefore
    // runs once per edit, with the text already changed.
    phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        handler.onPhoneChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.password_edit_text, "field 'passwordEditText' and method 'onPwdChange'");
    handler.passwordEditText = Utils.castView(view, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    this.passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        handler.onPwdChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'sendVerificationCodeView' and method 'onClick'");
    handler.sendVerificationCodeView = Utils.castView(view, R.id.send_verification_code_view, "field 'sendVerificationCodeView'", TextView.class);
    this.sendCodeView = view;
    // The debouncing listener drops clicks that come in quick succession, which limits double
    // sends. p0 is the clicked view, and onClick uses its id to choose a branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        handler.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'onClick'");
    handler.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    this.nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        handler.onClick(p0);
      }
    });
    handler.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled on the first call, so a second call reaches the throw below.
    YoungModelCodeFragment handler = this.target;
    if (handler == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    handler.areaCode = null;
    handler.phoneNumberEditText = null;
    handler.passwordEditText = null;
    handler.sendVerificationCodeView = null;
    handler.nextButton = null;
    handler.titleBar = null;

    ((TextView) this.phoneNumberView).removeTextChangedListener(phoneTextWatcher);
    phoneTextWatcher = null;
    phoneNumberView = null;
    ((TextView) this.passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
