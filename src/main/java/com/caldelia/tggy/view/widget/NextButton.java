/*
 * A button-like frame around one TextView whose text, background, size and color come from
 * optional XML attributes, with methods to swap the background, enable the button and set its
 * height. The text view is public so that owners such as ContentErrorView can change its label
 * directly.
 */
package com.caldelia.tggy.view.widget;

import com.business.util.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class NextButton extends FrameLayout {
    @BindView(R.id.text_view)
    public TextView text_view;

    public NextButton(@NonNull Context context) {
        this(context, null);
    }

    public NextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void useThinkEnableBackground(){
        text_view.setBackgroundResource(R.drawable.shape_btn_bg_think_enable);
    }

    /** Makes the button take taps again. */
    public void enable() {
        // Also enables the inner text view, because it holds the background and text and has its
        // own enabled state.
        setEnabled(true);
        text_view.setEnabled(true);
    }

    public void useOrangeBackground() {
        text_view.setBackgroundResource(R.drawable.button_ff8800);
    }

    public void setHeight(float height){
        // Needs existing layout params, so call it only after the button has a parent; the dp
        // value is converted by DensityUtil.
        getLayoutParams().height = DensityUtil.dpToPx(height);
    }

    public NextButton(@NonNull Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NextButton(@NonNull Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.next_button, this);
        ButterKnife.bind(this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NextButton, defStyleAttr, defStyleRes);

        // Each attribute is applied only when present, so otherwise the values from the inflated
        // layout stay. Index 3 is the text, 0 the background, 2 the size in pixels and 1 the
        // color.
        if (a.hasValue(3)) {
            text_view.setText(a.getString(3));
        }

        if (a.hasValue(0)) {
            text_view.setBackgroundResource(a.getResourceId(0, 0));
        }

        if (a.hasValue(2)) {
            text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(2, 12));
        }

        if (a.hasValue(1)) {
            text_view.setTextColor(a.getColor(1, 0));
        }
        a.recycle();
    }
}
