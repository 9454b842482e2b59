/*
 * Connects RegisterFragment's annotated fields and click methods to views in the inflated layout.
 * The constructor looks up each view by id, fills the typed fields, and attaches a debouncing
 * click listener for each of the four click ids. Views that carry listeners are kept in fields so
 * unbind can detach them. unbind must run once after the constructor; it clears the fragment's
 * view fields before handing off to the base binding.
 */
package com.caldelia.tggy.business.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held so unbind can clear the fragment's fields; set to null there to mark the binding as
   * released.
   */
  private RegisterFragment target;

  private View viewSendVerificationCode;

  private View viewNextButton;

  private View viewLoginBack;

  private View viewLoginLook;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view has another type, so a layout
    // mismatch fails at bind time.
    target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
    target.verification_code_edit_text = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verification_code_edit_text'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler for this id.
    view = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'send_verification_code_view' and method 'send_verification_code_view'");
    target.send_verification_code_view = Utils.castView(view, R.id.send_verification_code_view, "field 'send_verification_code_view'", TextView.class);
    viewSendVerificationCode = view;
    // Debouncing drops a rapid repeat click, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_verification_code_view();
      }
    });
    target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", EditText.class);
    target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", CheckBox.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
    // No field is bound for this id, only the click method.
    view = Utils.findRequiredView(source, R.id.next_button, "method 'next_button'");
    viewNextButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
    viewLoginLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view because look reads and flips its selected state.
        target.look(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_number_edit_text = null;
    target.verification_code_edit_text = null;
    target.send_verification_code_view = null;
    target.password_edit_text = null;
    target.agreementView = null;
    target.areaCode = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from holding
    // it.
    viewSendVerificationCode.setOnClickListener(null);
    viewSendVerificationCode = null;
    viewNextButton.setOnClickListener(null);
    viewNextButton = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginLook.setOnClickListener(null);
    viewLoginLook = null;

    // The base binding is released last, after this class's own views are cleared.
    super.unbind();
  }
}
