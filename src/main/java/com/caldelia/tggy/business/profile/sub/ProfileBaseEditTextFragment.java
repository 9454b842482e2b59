/*
 * Abstract page for editing one text field. Subclasses decide what is valid, what the starting
 * text is and how the result is stored, while this class keeps the title bar's done button and the
 * hint in step with validity on every edit. The done button's selected state serves as the
 * validity flag, and tapping it saves and goes back only while it is selected.
 */
package com.caldelia.tggy.business.profile.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.sub.TitleBarFragment;

public abstract class ProfileBaseEditTextFragment extends TitleBarFragment {
    @BindView(R.id.edit_text)
    protected EditText edit_text;

    @BindView(R.id.hint_text_view)
    protected TextView hint_text_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_base_edit_text_fragment_update;
    }

    @OnTextChanged(R.id.edit_text)
    void onTextChanged() {
        String value = edit_text.getText().toString();
        boolean isValid = isValid(value);
        if (isValid) {
            title_bar.right_text_view.setSelected(true);
            // INVISIBLE rather than GONE, so the hint keeps its space and the layout does not
            // shift.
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
            // While the button is unselected (text invalid), the tap is ignored silently.
            if (title_bar.right_text_view.isSelected()) {
                saveValue(edit_text.getText().toString());
                activity.onBackPressed();
            }
        });
        title_bar.right_text_view.setBackgroundResource(R.drawable.titlebar_circle_bg);
        title_bar.right_text_view.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        String initialValue = getInitialValue();
        edit_text.requestFocus();
        // The binding attaches edit_text and its watcher together, so this setText runs
        // onTextChanged and sets the starting button and hint state.
        edit_text.setText(initialValue);
        // Null or empty starting text skips cursor placement; otherwise the cursor goes to the
        // end.
        if (!TextUtils.isEmpty(initialValue)) {
            edit_text.setSelection(initialValue.length());
        }
    }

    protected abstract boolean isValid(@Nullable String value);

    @Nullable
    protected abstract String getInitialValue();

    protected abstract void saveValue(@Nullable String value);
}
