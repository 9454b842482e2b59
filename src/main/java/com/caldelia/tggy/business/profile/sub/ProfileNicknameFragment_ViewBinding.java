/*
 * Links the edit_text view of ProfileNicknameFragment to its onTextChanged method through a
 * TextWatcher, on top of the bindings made by the parent binding class. unbind removes that
 * watcher before the parent unbinds.
 */
package com.caldelia.tggy.business.profile.sub;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class ProfileNicknameFragment_ViewBinding extends ProfileBaseEditTextFragment_ViewBinding {

    private ProfileNicknameFragment target;

    private View editTextView2;
    private TextWatcher textWatcher2;

    @UiThread
    public ProfileNicknameFragment_ViewBinding(final ProfileNicknameFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edit_text, "method 'onTextChanged'");
        editTextView2 = view;
        // Only onTextChanged forwards to the fragment, and it drops the text arguments; the before
        // and after callbacks are empty.
        textWatcher2 = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(textWatcher2);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ((TextView) editTextView2).removeTextChangedListener(textWatcher2);
        textWatcher2 = null;
        editTextView2 = null;

        super.unbind();
    }
}
