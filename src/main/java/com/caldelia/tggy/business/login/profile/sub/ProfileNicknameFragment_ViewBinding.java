/*
 * Builds on the base edit-text binding to wire this fragment's views. The next button is looked
 * up, cast to NextButton and given a debouncing click listener that calls next_button(). ll_femail
 * is bound. The edit text gets a TextWatcher that forwards each change to onTextChanged. The
 * button, the edit text and the watcher are kept in fields so unbind can detach exactly these
 * listeners before clearing the fragment's fields and calling the base unbind.
 */
package com.caldelia.tggy.business.login.profile.sub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class ProfileNicknameFragment_ViewBinding extends ProfileBaseEditTextFragment_ViewBinding {
    private ProfileNicknameFragment targetFragment;

    private View nextButtonView;

    private View editTextView;

    private TextWatcher textWatcher;

    @UiThread
    public ProfileNicknameFragment_ViewBinding(final ProfileNicknameFragment fragment, View source) {
        super(fragment, source);
        this.targetFragment = fragment;

        View nextButton = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
        fragment.next_button = Utils.castView(nextButton, R.id.next_button, "field 'next_button'", NextButton.class);
        this.nextButtonView = nextButton;
        // ButterKnife's debouncing listener merges rapid repeat taps into one call, which keeps
        // duplicate nickname checks from starting.
        nextButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                fragment.next_button();
            }
        });
        fragment.ll_femail = Utils.findRequiredViewAsType(source, R.id.ll_femail, "field 'll_femail'", LinearLayout.class);
        View editText = Utils.findRequiredView(source, R.id.edit_text, "method 'onTextChanged'");
        this.editTextView = editText;
        // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
        this.textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                fragment.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        };
        ((TextView) editText).addTextChangedListener(textWatcher);
    }

    @Override
    public void unbind() {
        ProfileNicknameFragment fragment = this.targetFragment;
        // A second unbind finds the target already cleared and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.targetFragment = null;

        fragment.next_button = null;
        fragment.ll_femail = null;

        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        ((TextView) this.editTextView).removeTextChangedListener(this.textWatcher);
        this.textWatcher = null;
        this.editTextView = null;

        super.unbind();
    }
}
