/*
 * Edits a supplementary text and returns it to the activity that started this screen. On view
 * creation it sets up the title bar, preloads any text passed in the launching intent and keeps a
 * counter label showing the text length out of 100. Confirm returns the text with RESULT_OK and
 * finishes; the back icon finishes without setting a result.
 */
package com.caldelia.tggy.business.invite;

import android.app.Activity;
import android.content.Intent;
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

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;

public class PostSupplementFragment extends BaseFragment {

    /**
     * One key both reads the starting text from the launching intent and writes the edited text
     * into the result intent.
     */
    public static final String EXTRA_RESULT = "result";

    @BindView(R.id.edit)
    EditText editView;
    @BindView(R.id.tv_limit)
    TextView tv_limit;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_post_supplement;
    }

    /**
     * Calls finish without setResult, so the caller receives no text back.
     */
    private void closeWithoutSaving(View view) {
        hostActivity.finish();
    }

    private void saveAndFinish(View view) {
        Intent intent = new Intent();
        // The whole text is returned, even when it is empty.
        intent.putExtra(EXTRA_RESULT, editView.getText().toString());
        hostActivity.setResult(Activity.RESULT_OK, intent);
        hostActivity.finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setRightText("确认", this::saveAndFinish);
        title_bar.setCenterText("补充");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::closeWithoutSaving);

        Intent intent = hostActivity.getIntent();
        if (intent != null) {
            String textTemp = intent.getStringExtra(EXTRA_RESULT);
            // A missing or empty extra leaves the field blank and the label as set in the layout.
            if (!TextUtils.isEmpty(textTemp)) {
                editView.setText(textTemp);
                // The cursor goes to the end: for a 12-character text the selection is 12 and the
                // label reads "（12/100）".
                editView.setSelection(textTemp.length());
                tv_limit.setText("（" + textTemp.length() + "/100）");
            }
        }
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is the full text's String length after each edit, so deleting
                // everything shows "（0/100）".
                if (!TextUtils.isEmpty(s)) {
                    tv_limit.setText("（" + s.toString().length() + "/100）");
                } else {
                    tv_limit.setText("（0/100）");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
