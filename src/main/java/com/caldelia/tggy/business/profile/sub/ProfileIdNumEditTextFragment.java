/*
 * Abstract page for editing an ID number and a name together. Subclasses supply the validity check
 * over both values, the starting ID number and how to save the pair. An edit to either field
 * rechecks validity, which sets the title bar done button's selected state and whether the hint
 * shows. Tapping done saves both values and goes back only while the button is selected, and only
 * the ID field is given a starting value.
 */
package com.caldelia.tggy.business.profile.sub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;

public abstract class ProfileIdNumEditTextFragment extends TitleBarFragment {
    @BindView(R.id.edit_text)
    protected EditText edit_text;
    @BindView(R.id.name_text)
    protected EditText name_text;

    @BindView(R.id.hint_text_view)
    protected TextView hint_text_view;
    @BindView(R.id.name_text_view)
    protected TextView name_text_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_base_idnum_edit_text_fragment_update;
    }

    /**
     * Changes to either edit_text or name_text trigger this, so the button and hint always
     * reflect the current values of both fields.
     */
    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        String idNum = edit_text.getText().toString();
        String name = name_text.getText().toString();
        boolean isValid = isValid(idNum, name);
        if (isValid) {
            // For a valid pair, the done button is selected and the hint is hidden but keeps its
            // space.
            title_bar.right_text_view.setSelected(true);
            hint_text_view.setVisibility(View.INVISIBLE);
        } else {
            title_bar.right_text_view.setSelected(false);
            hint_text_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.onBackPressed());
        title_bar.setRightButton("完成", v -> {
            // While the pair is invalid, the tap does nothing.
            if (title_bar.right_text_view.isSelected()) {
                save(edit_text.getText().toString(), name_text.getText().toString());
                activity.onBackPressed();
            }
        });
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        String initialValue = getInitialValue();
        // The binding watches edit_text only; name_text is watched here.
        name_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ProfileIdNumEditTextFragment.this.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edit_text.requestFocus();
        // The binding attaches edit_text and its watcher together, so this setText runs
        // onTextChanged and sets the starting state from the starting ID and whatever name_text
        // holds.
        edit_text.setText(initialValue);
        // Null or empty starting text skips cursor placement; otherwise the cursor goes to the
        // end.
        if (!TextUtils.isEmpty(initialValue)) {
            edit_text.setSelection(initialValue.length());
        }
    }

    /**
     * Receives both current texts and is called on every change to either field.
     */
    protected abstract boolean isValid(@Nullable String idNum, @Nullable String name);

    @Nullable
    protected abstract String getInitialValue();

    protected abstract void save(@Nullable String idNum, @Nullable String name);
}
