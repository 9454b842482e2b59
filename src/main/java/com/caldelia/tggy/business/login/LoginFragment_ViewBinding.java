/*
 * Binds the LoginFragment's input fields, next button, agreement checkbox and area code view. It
 * also attaches debouncing click listeners that call the fragment's next_button,
 * retrieve_password_view, mobileLogin, back, register and look methods. A single local variable is
 * reused for each lookup, and every clickable view is also kept in its own field so unbind can
 * detach its listener. unbind nulls the fragment fields, removes all six listeners and then calls
 * the base unbind; a second call throws.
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

public final class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
    private LoginFragment target;

    /**
     * Held only so unbind can detach the listener; the fragment's next_button field refers to the
     * same view, cast to NextButton.
     */
    private View nextButtonView;

    private View retrievePasswordView;

    private View mobileLoginView;

    private View backView;

    private View registerView;

    private View lookView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        super(target, source);

        this.target = target;

        target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
        target.password_edit_text = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'password_edit_text'", EditText.class);
        View view;
		// The next button is both a field and a click target, so it is found once and then cast.
		view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
        target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.next_button();
            }
        });
        // These two are plain field bindings with no click handler.
        target.agreementView = Utils.findRequiredViewAsType(source, R.id.agreement_view, "field 'agreementView'", AppCompatCheckBox.class);
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
        // From here on, the views are click targets only; the fragment has no fields for them, so
        // these binding fields are their only references.
        view = Utils.findRequiredView(source, R.id.retrieve_password_view, "method 'retrieve_password_view'");
        retrievePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.retrieve_password_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.mobile_password_login, "method 'mobileLogin'");
        mobileLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.mobileLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.register_view, "method 'register'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.register();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
        lookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // look receives the clicked view and toggles its selected state to track password
                // visibility.
                target.look(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a repeated unbind is caught by the null
        // check.
        this.target = null;

        target.phone_number_edit_text = null;
        target.password_edit_text = null;
        target.next_button = null;
        target.agreementView = null;
        target.areaCode = null;

        // Removing each listener drops its reference to the fragment.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        retrievePasswordView.setOnClickListener(null);
        retrievePasswordView = null;
        mobileLoginView.setOnClickListener(null);
        mobileLoginView = null;
        backView.setOnClickListener(null);
        backView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        lookView.setOnClickListener(null);
        lookView = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
