/*
 * Binds RetrievePasswordFragment's annotated fields and click methods to views in a given layout
 * root. The constructor resolves each required id, stores typed views into the fragment, and
 * attaches debouncing listeners for send_verification_code_view, next_button, back and the two
 * look views. unbind reverses this: it nulls the fragment's fields, detaches every listener and
 * then calls the base unbind. It throws if called twice.
 */
package com.caldelia.tggy.business.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class RetrievePasswordFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Holds the bound fragment until unbind, where it also marks whether the bindings are still
     * active.
     */
    private RetrievePasswordFragment target;
    private View sendCodeView;
    /**
     * next_button, loginBack and both look views are bound only for clicks; their references exist
     * so unbind can detach them.
     */
    private View nextButtonView;
    private View backView;
    private View lookView;
    private View reLookView;

    @UiThread
    public RetrievePasswordFragment_ViewBinding(final RetrievePasswordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.phone_number_edit_text = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phone_number_edit_text'", EditText.class);
        target.verification_code_edit_text = Utils.findRequiredViewAsType(source, R.id.verification_code_edit_text, "field 'verification_code_edit_text'", EditText.class);
        // The same view becomes the field and receives the listener. The description names both in
        // the error thrown if the id is absent or has the wrong type.
        View sendCodeView = Utils.findRequiredView(source, R.id.send_verification_code_view, "field 'send_verification_code_view' and method 'send_verification_code_view'");
        target.send_verification_code_view = Utils.castView(sendCodeView, R.id.send_verification_code_view, "field 'send_verification_code_view'", TextView.class);
        this.sendCodeView = sendCodeView;
        // Debouncing keeps a fast double tap from sending two code requests through this listener.
        sendCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.send_verification_code_view();
            }
        });
        target.new_password_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'new_password_edit_text'", EditText.class);
        target.new_password_confirm_edit_text = Utils.findRequiredViewAsType(source, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text'", EditText.class);
        target.areaCode = Utils.findRequiredViewAsType(source, R.id.areaCode, "field 'areaCode'", TextView.class);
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
        // Both look listeners pass the clicked view. look() branches on its id and flips that
        // view's selected state, so each eye tracks its own field.
        lookView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        RetrievePasswordFragment target = this.target;
        // Guards against a second unbind, which would otherwise hit the null view references
        // below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fragment's fields drops its references to the old views.
        target.phone_number_edit_text = null;
        target.verification_code_edit_text = null;
        target.send_verification_code_view = null;
        target.new_password_edit_text = null;
        target.new_password_confirm_edit_text = null;
        target.areaCode = null;

        // Detaching listeners drops the captured target from each anonymous listener.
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

        // The base class releases its own bindings after this class finishes.
        super.unbind();
    }
}
