package com.caldelia.tggy.activity.ui.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.caldelia.tggy.R;

public class ItemInputView extends RelativeLayout {

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.input)
    SwtichTextOrEditView input;
    @BindView(R.id.righttxt)
    TextView righttxt;
    @BindView(R.id.rightimg)
    ImageView rightImg;
    @BindView(R.id.root_view)
    ShapeRelativeLayout backgroundView;

    public ItemInputView(Context context) {
        this(context, null);
    }

    public ItemInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ItemInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout must be inflated and bound before initAttributes, which writes to the bound
        // child views and would hit null fields otherwise.
        LayoutInflater.from(context).inflate(R.layout.item_input_view, this);
        ButterKnife.bind(this);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The indexes below follow the attribute order in R.styleable.ItemInputView: 0 isText
        // flag, 1 left icon, 2 hint, 3 right image, 4 right text. Reordering the styleable shifts
        // them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemInputView, defStyleAttr, defStyleRes);
        Drawable icon = typedArray.getDrawable(1);
        Drawable rightimg = typedArray.getDrawable(3);
        String hint = typedArray.getString(2);
        String rightTxt = typedArray.getString(4);
        boolean isText = typedArray.getBoolean(0, false);

        // A missing drawable or empty right text hides that child, so no blank slot is left in the
        // row.
        this.icon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        this.icon.setImageDrawable(icon);
        this.rightImg.setVisibility(rightimg == null ? View.GONE : View.VISIBLE);
        this.rightImg.setImageDrawable(rightimg);
        this.input.setHint(hint);
        this.righttxt.setVisibility(TextUtils.isEmpty(rightTxt) ? View.GONE : View.VISIBLE);
        this.righttxt.setText(rightTxt);
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        // The attribute can only switch to text mode, because the inner view already starts in
        // edit mode.
        if (isText) {
            showAsText();
        }
    }

    public void showAsText() {
        input.setIsTextView(true);
    }

    /**
     * setTextWatcher(null) keeps the inner view registered as a watcher but drops the forwarded
     * callback, so text changes then reach no one.
     */
    public void clearListeners() {
        this.input.setFocusListener(null);
        this.input.setTextWatcher(null);
        this.input.setOnClickListener(null);
    }

    /**
     * Back to a blank row before it is bound to another item: no listeners, no text, no right
     * text or image, no warning.
     */
    public void reset() {
        clearListeners();
        input.setText("");
        setRighttxt(null);
        setRightImg(0);
        setVisibleWarn(false);
    }

    public void resetState() {
        reset();
    }

    public void focusInput() {
        this.input.requestFocusDelayed();
    }

    public String getText() {
        return input.getText();
    }

    public void setEditFocusListener(OnFocusChangeListener listener) {
        this.input.setFocusListener(listener);
    }

    /**
     * Null is ignored, so the current hint is kept. An empty string still replaces it.
     */
    public void setHintInput(String text) {
        if (text == null) return;
        input.setHint(text);
    }

    /**
     * 0 hides the icon but leaves the previous drawable in place.
     */
    public void setIcon(@DrawableRes int res) {
        if (res == 0) {
            icon.setVisibility(GONE);
        } else {
            icon.setVisibility(VISIBLE);
            icon.setImageResource(res);
        }
    }

    public void setInputColor(@ColorInt int color) {
        input.setInputColor(color);
    }

    /**
     * Null is ignored here because the inner setText dereferences its argument.
     */
    public void setInputText(String text) {
        if (text == null) return;
        input.setText(text);
    }

    public void setIsTextView(boolean textView) {
        input.setIsTextView(textView);
    }

    public void setKeyListener(KeyListener keyListener) {
        this.input.setKeyListener(keyListener);
    }

    /**
     * This replaces every existing input filter with a single length limit.
     */
    public void setMaxLength(int len) {
        this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    public void setRightImg(@DrawableRes int res) {
        if (res == 0) {
            rightImg.setVisibility(GONE);
        } else {
            rightImg.setVisibility(VISIBLE);
            rightImg.setImageResource(res);
        }
    }

    public void setRighttxt(String txt) {
        if (TextUtils.isEmpty(txt)) {
            righttxt.setVisibility(GONE);
        } else {
            righttxt.setVisibility(VISIBLE);
            righttxt.setText(txt);
        }
    }

    public void setTextWatcher(SwtichTextOrEditView.TextChangeListener listener) {
        this.input.setTextWatcher(listener);
    }

    public void setVisibleWarn(boolean visibleWarn) {
        backgroundView.setBackgroundResource(visibleWarn ? R.drawable.shape_item_warm : R.drawable.shape_item_normal);
    }
}
