/*
 * Abstract base for editors with two fields, a number and a name, that the subclass's isValueValid
 * checks together. A change in either field reruns onTextChanged. It selects the right title
 * button and hides the hint only when both values pass. Confirm saves both strings and goes back
 * only while that button is selected. Subclasses supply the check, the save and the starting text
 * of the number field.
 */
package com.caldelia.tggy.business.login.profile.sub;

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
import com.caldelia.tggy.business.login.profile.ProfileBaseFragment;

public abstract class ProfileIdNumEditTextFragment extends ProfileBaseFragment {

    @BindView(R.id.edit_text)
    protected EditText edit_text;

    @BindView(R.id.hint_text_view)
    protected TextView hint_text_view;

    @BindView(R.id.name_text)
    protected EditText name_text;

    @BindView(R.id.name_text_view)
    protected TextView name_text_view;


    /**
     * Both values are read fresh on every call, so editing only the name can turn confirm on or
     * off. Only hint_text_view reacts to validity; name_text_view is left for subclasses to set.
     */
    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        boolean isValid = isValueValid(edit_text.getText().toString(), name_text.getText().toString());
        if (isValid) {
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
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setRightText("", this::onConfirmClick);
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));


        // Filling edit_text below fires the binding's watcher, so validity is computed once at
        // start, even while the name is still empty.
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
        edit_text.setText(initialValue);
        if (!TextUtils.isEmpty(initialValue)) {
            edit_text.setSelection(initialValue.length());
        }
    }


    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * The selected state is updated on every edit of either field, so the pair passed to saveValue
     * is one that isValueValid accepted.
     */
    private void onConfirmClick(View view) {

            if (title_bar.right_text_view.isSelected()) {
                String value = edit_text.getText().toString();
                String name = name_text.getText().toString();
                saveValue(value, name);
                hostActivity.onBackPressed();
            }
    }

    protected abstract boolean isValueValid(@Nullable String value, @Nullable String name);

    protected abstract void saveValue(@Nullable String value, @Nullable String name);

    @Nullable
    protected abstract String getInitialValue();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.profile_base_idnum_edit_text_fragment_update;
    }
}
