/*
 * Binds the login screen's views onto MobileLoginActivity fields and routes their taps to the
 * activity's handler methods, and undoes both in unbind. The constructor finds each view by id
 * under a root view and casts it to the field's type. For clickable views it installs a debouncing
 * listener that calls back into the activity. Views that carry a listener are also kept in private
 * fields here so unbind can detach them; unbind may run only once.
 */
package com.caldelia.tggy.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MobileLoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other six view fields below serve the
   * same purpose.
   */
  private View sendVerificationCodeView;

  private View passwordStatusView;

  private View otherLoginView;

  private View nextButtonView;

  private View checkBoxView;

  /**
   * loginBack and content have no activity field, so these two references are the only handles on
   * those views for detaching their listeners.
   */
  private View loginBackView;

  private View contentView;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Uses the window's decor view as the search root, so a view with a matching id anywhere in
    // the window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description when the id is missing or the view has another
    // type, so a layout edit that drops or retypes a view fails at bind time.
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'mPhoneNumberEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    // Found once as a plain View, cast for the field, and reused for the listener, because this
    // view backs both a field and a click method.
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'mSendVerificationCodeView' and method 'sendVerificationCode'");
    target.mSendVerificationCodeView = Utils.castView(view, R.id.send_verification_code_view, "field 'mSendVerificationCodeView'", TextView.class);
    sendVerificationCodeView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a double tap calls sendVerificationCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendVerificationCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_status, "field 'pwdStatus' and method 'changePwd'");
    target.pwdStatus = Utils.castView(view, R.id.iv_password_status, "field 'pwdStatus'", ImageView.class);
    passwordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePwd();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.other_login, "field 'other_login' and method 'otherLogin'");
    target.other_login = Utils.castView(view, R.id.other_login, "field 'other_login'", TextView.class);
    otherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.otherLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'next'");
    target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", NextButton.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", TextView.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkBox' and method 'checkBox'");
    target.checkBox = Utils.castView(view, R.id.checkbox, "field 'checkBox'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkBox();
      }
    });
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    loginBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.content, "method 'clickContent'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLoginActivity target = this.target;
    // The first call nulled the target, so a repeated unbind throws instead of touching detached
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views; code that reads them after unbind sees null.
    target.mPhoneNumberEditText = null;
    target.mPasswordEditText = null;
    target.mSendVerificationCodeView = null;
    target.pwdStatus = null;
    target.titleBar = null;
    target.other_login = null;
    target.mNextButton = null;
    target.agreementView = null;
    target.areaCode = null;
    target.checkBox = null;
    target.ivType = null;

    // Each listener is an anonymous class holding the captured target, so removing it cuts the
    // path from the views back to the activity.
    sendVerificationCodeView.setOnClickListener(null);
    sendVerificationCodeView = null;
    passwordStatusView.setOnClickListener(null);
    passwordStatusView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
