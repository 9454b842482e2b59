/*
 * A frame holding an optional icon and a label over a background resource, configured once from
 * XML attributes at construction. Each constructor chains to the four-argument one. That
 * constructor inflates the layout, binds the three child views, reads every attribute into locals
 * and recycles the array, then applies the values.
 */
package com.caldelia.tggy.view.widget;

import com.business.util.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

/**
 * 渐变色按钮
 */
public final class GradientButton extends FrameLayout {
    @BindView(R.id.image_view)
    ImageView image_view;
    @BindView(R.id.text_view)
    TextView text_view;
    @BindView(R.id.container_view)
    View container_view;

    public GradientButton(@NonNull Context context) {
        this(context, null);
    }

    public GradientButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientButton(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GradientButton(@NonNull Context context,
                          @Nullable AttributeSet attrs,
                          int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.gradient_button, this);
        ButterKnife.bind(this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientButton, defStyleAttr, defStyleRes);
        Drawable image = a.getDrawable(2);
        String text = a.getString(4);
        int bgResource = a.getResourceId(0, R.drawable.default_gradient_bg);
        boolean selected = a.getBoolean(3, true);
        // Index 5 holds the text size and index 1 the button height, both in pixels; when unset,
        // they fall back to 13 and 42 dp converted by DensityUtil.
        int textSize = a.getDimensionPixelSize(5, DensityUtil.dpToPx(13));
        int buttonHeight = a.getDimensionPixelOffset(1, DensityUtil.dpToPx(42));
        a.recycle();

        // When index 2 has no drawable, the icon is hidden so that it takes no space.
        image_view.setVisibility(image == null ? GONE : VISIBLE);
        image_view.setImageDrawable(image);

        text_view.setText(text);
        // The pixel unit is used because the attribute value was already resolved to pixels.
        text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setBackgroundResource(bgResource);
        // The button is selected unless index 3 is set to false.
        setSelected(selected);
        // The height is set on the inner container's layout params rather than on this frame;
        // those params come from the inflated layout.
        ViewGroup.LayoutParams containerLayoutParams = container_view.getLayoutParams();
        containerLayoutParams.height = buttonHeight;
        container_view.setLayoutParams(containerLayoutParams);
    }
}
