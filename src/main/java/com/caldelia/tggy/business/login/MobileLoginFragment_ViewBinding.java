/*
 * Binds MobileLoginFragment's annotated fields and click methods to views in a given layout root.
 * The constructor looks up each required id, writes the views into the fragment's package-private
 * fields, and attaches debouncing listeners that call next, sendVerificationCode, back and
 * password_login. unbind clears those fields, detaches the listeners and then defers to
 * BaseFragment_ViewBinding; it may run only once per constructed binding.
 */
package com.caldelia.tggy.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;

public class MobileLoginFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind also uses it as the flag that binding is
     * still active.
     */
    private MobileLoginFragment target;
    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View sendCodeView;
    private View nextButtonView;
    private View backView;
    private View passwordLoginView;

    @UiThread
    public MobileLoginFragment_ViewBinding(final MobileLoginFragment target, View source) {
        super(target, source);

        this.target = target;

        // If the id is missing or the view has another type, the lookup throws, and the quoted
        // description names the field in the message.
        target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'mPhoneNumberEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
        // One lookup serves both the field and the click listener, so the listener is attached to
        // the same view that the field holds.
        View sendCodeView = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'mSendVerificationCodeView' and method 'sendVerificationCode'");
        target.mSendVerificationCodeView = Utils.castView(sendCodeView, R.id.send_verification_code_view, "field 'mSendVerificationCodeView'", TextView.class);
        this.sendCodeView = sendCodeView;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls the target
        // method once rather than twice.
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendVerificationCode();
            }
        });
        View nextButtonView = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'next'");
        target.mNextButton = Utils.castView(nextButtonView, R.id.next_button, "field 'mNextButton'", NextButton.class);
        this.nextButtonView = nextButtonView;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AppCompatCheckBox.class);
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
        // loginBack and password_login are looked up only for their click methods; the fragment
        // has no field for them.
        View backView = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        View passwordLoginView = Utils.findRequiredView(source, R.id.password_login, "method 'password_login'");
        this.passwordLoginView = passwordLoginView;
        passwordLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.password_login();
            }
        });
    }

    @Override
    public void unbind() {
        MobileLoginFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhoneNumberEditText = null;
        target.mPasswordEditText = null;
        target.mSendVerificationCodeView = null;
        target.mNextButton = null;
        target.agreementView = null;
        target.areaCode = null;


        // Removing the listeners drops their captured reference to target.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        passwordLoginView.setOnClickListener(null);
        passwordLoginView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
