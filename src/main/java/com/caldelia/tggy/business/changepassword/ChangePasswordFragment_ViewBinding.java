/*
 * Wires the change-password layout to its fragment through ButterKnife. The constructor looks up
 * each required view by id and stores it in the fragment's field. It attaches a TextWatcher to
 * each of the three password fields and a debounced click listener to the OK button. Each watcher
 * forwards only onTextChanged to the fragment's onTextChanged, so any edit re-evaluates the button
 * state. Views and watchers are kept in fields so unbind can detach exactly the listeners that
 * were added and then null the fragment's references; unbind may run only once per binding.
 */
package com.caldelia.tggy.business.changepassword;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.GradientButton;

//修改密码
public final class ChangePasswordFragment_ViewBinding extends BaseFragment_ViewBinding
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ChangePasswordFragment target;
    
    private View oldPasswordView;
    /**
     * Held so unbind can pass this same instance to removeTextChangedListener; a new instance
     * would not match the registered one and would leave the listener attached.
     */
    private TextWatcher oldPasswordWatcher;
    private View newPasswordView;
    private TextWatcher newPasswordWatcher;
    private TextWatcher confirmPasswordWatcher;
    private View confirmPasswordView;
    private View okButtonView;

    @UiThread
    public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
        super(target, source);
        
        this.target = target;
        
        // findRequiredView throws rather than returning null when the id is missing from the
        // layout, and the message names both the field and the method that depend on this view.
        View oldPasswordView = Utils.findRequiredView(source, R.id.old_password_edit_text, "field 'old_password_edit_text' and method 'onTextChanged'");
        target.old_password_edit_text = Utils.castView(oldPasswordView, R.id.old_password_edit_text, "field 'old_password_edit_text'", EditText.class);
        this.oldPasswordView = oldPasswordView;
        // Only onTextChanged does any work; the before and after callbacks stay empty, so the
        // fragment is notified once per edit.
        oldPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        };
        ((TextView) oldPasswordView).addTextChangedListener(oldPasswordWatcher);
        
        // Same pattern as the old-password field, with its own watcher instance kept for removal
        // in unbind.
        View newPasswordView = Utils.findRequiredView(source, R.id.new_password_edit_text, "field 'new_password_edit_text' and method 'onTextChanged'");
        target.new_password_edit_text = Utils.castView(newPasswordView, R.id.new_password_edit_text, "field 'new_password_edit_text'", EditText.class);
        this.newPasswordView = newPasswordView;
        newPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        };
        ((TextView) newPasswordView).addTextChangedListener(newPasswordWatcher);
        
        // The confirmation field also triggers onTextChanged, so editing it alone can select or
        // deselect the button.
        View confirmPasswordView = Utils.findRequiredView(source, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text' and method 'onTextChanged'");
        target.new_password_confirm_edit_text = Utils.castView(confirmPasswordView, R.id.new_password_confirm_edit_text, "field 'new_password_confirm_edit_text'", EditText.class);
        this.confirmPasswordView = confirmPasswordView;
        confirmPasswordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        };
        ((TextView) confirmPasswordView).addTextChangedListener(confirmPasswordWatcher);
        
        // The button id maps both to the field and to the fragment method ok_gradient_button,
        // which shares the field's name.
        View okButtonView = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(okButtonView, R.id.ok_gradient_button, "field 'ok_gradient_button'", GradientButton.class);
        this.okButtonView = okButtonView;
        // DebouncingOnClickListener ignores further clicks until the previous one has been handled
        // on the main thread, so a quick double tap does not call the handler twice.
        okButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_gradient_button();
            }
        });
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second unbind throws instead of touching views that were already released.
        if(target == null)
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        // Cleared first, so the null check above catches a repeated call even if a later step
        // throws.
        this.target = null;
        
        // Nulling the fragment's fields drops its references to the views while the fragment
        // itself stays alive.
        target.old_password_edit_text = null;
        target.new_password_edit_text = null;
        target.new_password_confirm_edit_text = null;
        target.ok_gradient_button = null;
        
        ((TextView) oldPasswordView).removeTextChangedListener(oldPasswordWatcher);
        // Each watcher is removed before its view reference is dropped, because removal needs
        // both.
        oldPasswordWatcher = null;
        oldPasswordView = null;
        ((TextView) newPasswordView).removeTextChangedListener(newPasswordWatcher);
        newPasswordWatcher = null;
        newPasswordView = null;
        ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordWatcher);
        confirmPasswordWatcher = null;
        confirmPasswordView = null;
        // A null listener replaces the debounced one, so the button no longer calls into the
        // fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        
        // super.unbind runs last, after this class has removed its own listeners.
        super.unbind();
    }
}
