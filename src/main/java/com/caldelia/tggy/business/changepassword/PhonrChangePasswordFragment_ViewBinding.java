/*
 * Connects the phone reset layout to PhonrChangePasswordFragment using ButterKnife. Six views are
 * looked up and stored in the fragment's fields, and five views get debounced click listeners that
 * call send_verification_code_view, next_button, back and look. Both eye views call look with the
 * clicked view, which lets look tell them apart by id. Every view that received a listener is kept
 * here, so unbind can remove the listener before clearing the fragment's fields; unbind may run
 * only once.
 */
package com.caldelia.tggy.business.changepassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class PhonrChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding
{
    /**
     * Set to null by unbind; a null value means the bindings are already released.
     */
    private PhonrChangePasswordFragment target;
    
    /**
     * Only views with listeners are kept here; views bound only as fields need nothing more than
     * nulling the fragment's fields.
     */
    private View sendCodeView;
    private View nextButtonView;
    private View backView;
    private View lookView;
    private View reLookView;

    @UiThread
    public PhonrChangePasswordFragment_ViewBinding(final PhonrChangePasswordFragment target, View source) {
        super(target, source);
        
        this.target = target;
        
        // findRequiredViewAsType does the lookup and the cast in one call, and it is used where
        // the view gets no listener.
        target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
        target.verification_code_edit_text = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verification_code_edit_text'", EditText.class);
        
        // This view is both a field and a click target, so lookup and cast are split to keep the
        // untyped reference for unbind.
        View sendCodeView = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'send_verification_code_view' and method 'send_verification_code_view'");
        target.send_verification_code_view = Utils.castView(sendCodeView, R.id.send_verification_code_view, "field 'send_verification_code_view'", TextView.class);
        this.sendCodeView = sendCodeView;
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send_verification_code_view();
            }
        });
        
        target.new_password_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'new_password_edit_text'", EditText.class);
        target.new_password_confirm_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text'", EditText.class);
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
        
        // next_button, loginBack and the two eye ids have no matching fields, so only the listener
        // and the reference for unbind are kept.
        View nextButtonView = Utils.findRequiredView(source, R.id.next_button, "method 'next_button'");
        this.nextButtonView = nextButtonView;
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next_button();
            }
        });
        
        View backView = Utils.findRequiredView(source, R.id.loginBack, "method 'back'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        
        View lookView = Utils.findRequiredView(source, R.id.login_look, "method 'look'");
        this.lookView = lookView;
        lookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because look picks the password field by its
                // id and reads its selected state.
                target.look(p0);
            }
        });
        
        View reLookView = Utils.findRequiredView(source, R.id.login_re_look, "method 'look'");
        this.reLookView = reLookView;
        reLookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.look(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhonrChangePasswordFragment target = this.target;
        // A repeated unbind throws instead of dereferencing views that were already set to null.
        if(target == null)
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.phone_number_edit_text = null;
        target.verification_code_edit_text = null;
        target.send_verification_code_view = null;
        target.new_password_edit_text = null;
        target.new_password_confirm_edit_text = null;
        target.areaCode = null;
        
        // Each listener is cleared before its reference is dropped, so no click can reach the
        // fragment after its fields are null.
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        lookView.setOnClickListener(null);
        lookView = null;
        reLookView.setOnClickListener(null);
        reLookView = null;
        
        super.unbind();
    }
}
