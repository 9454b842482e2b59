package com.caldelia.tggy.activity.ui.wiget;

import com.business.util.ClipboardUtil;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

/**
 * 在edit和textview之间切换
 */
public class SwtichTextOrEditView extends FrameLayout implements TextWatcher {

    @BindView(R.id.text_view)
    TextView mTextView;

    @BindView(R.id.edit_text)
    EditText mEditText;

    private TextChangeListener changeListener;

    public SwtichTextOrEditView(@NonNull Context context) {
        this(context, null);
    }

    public SwtichTextOrEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwtichTextOrEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.switch_text_or_editview, this);
        ButterKnife.bind(this);
        // Starts in edit mode, so a view built without further calls accepts input.
        setIsTextView(false);
    }

    private void showKeyboard() {
        // The field must be focusable before requestFocus, which fails on a non-focusable view.
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        mEditText.requestFocusFromTouch();
        ClipboardUtil.getInputMethodManager().showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void requestFocusDelayed() {
        // The 200 ms delay gives the field time to be attached and take focus, since showSoftInput
        // can have no effect before then.
        mEditText.postDelayed(() -> showKeyboard(), 200);
    }

    /**
     * Reads only the EditText, even when the TextView is the one being shown.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (changeListener != null) {
            changeListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Null leaves the existing filters in place. Both children get the same filters so either mode
     * applies them.
     */
    public void setFilters(InputFilter[] inputFilters) {
        if (inputFilters == null) {
            return;
        }
        mTextView.setFilters(inputFilters);
        mEditText.setFilters(inputFilters);
    }

    public void setFocusListener(OnFocusChangeListener focusListener) {
        mEditText.setOnFocusChangeListener(focusListener);
    }

    public void setHint(CharSequence checkpoint) {
        mTextView.setHint(checkpoint);
        mEditText.setHint(checkpoint);
    }

    public void setInputColor(@ColorInt int color) {
        mTextView.setTextColor(color);
        mEditText.setTextColor(color);
    }

    /**
     * Only one child is visible at a time. Both hold the same text, set through setText.
     */
    public void setIsTextView(boolean isTextView) {
        mTextView.setVisibility(isTextView ? View.VISIBLE : View.GONE);
        mEditText.setVisibility(isTextView ? View.GONE : View.VISIBLE);
        if (isTextView) {
            // -1 repeats the marquee forever. The TextView must be selected for the marquee to run
            // at all.
            mTextView.setMarqueeRepeatLimit(-1);
            mTextView.setSelected(true);
        }
    }

    public void setKeyListener(KeyListener mKeyListener) {
        mTextView.setKeyListener(mKeyListener);
        mEditText.setKeyListener(mKeyListener);
    }

    /**
     * text must not be null. The cursor is placed at the end, for example at 5 for a 5-character
     * string.
     */
    public void setText(CharSequence text) {
        mTextView.setText(text);
        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }

    /**
     * Removing the watcher before adding it keeps this view registered at most once, however often
     * this is called.
     */
    public void setTextWatcher(TextChangeListener listener) {
        mEditText.removeTextChangedListener(this);
        mEditText.addTextChangedListener(this);
        changeListener = listener;
    }


    public interface TextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

}
