/*
 * Share option tile that inflates share_item_view into itself, binds its icon and label, and
 * styles them from the ShareItemView XML attributes. Each shorter constructor delegates to the
 * four-argument one, so all styling happens in one place. The two setters change the text style or
 * icon size after construction.
 */
package com.caldelia.tggy.business.user.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public final class ShareItemView extends FrameLayout {

    @BindView(R.id.image_view)
    ImageView image_view;

    @BindView(R.id.text_view)
    TextView text_view;

    public ShareItemView(@NonNull Context context) {
        this(context, null);
    }

    public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShareItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation has to come before ButterKnife.bind, which looks up image_view and text_view
        // in the new hierarchy.
        inflate(getContext(), R.layout.share_item_view, this);
        ButterKnife.bind(this);

        // 属性下标：0 图标，1 图标尺寸，2 文字，3 文字颜色，4 文字大小
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShareItemView, defStyleAttr, defStyleRes);
        Drawable icon = array.getDrawable(0);
        String text = array.getString(2);
        // Zero counts as unset for colour, text size and icon size, so a colour value of 0 or a 0
        // dimension leaves the layout's defaults in place.
        @ColorInt int textColor = array.getColor(3, 0);
        if (textColor != 0) {
            text_view.setTextColor(textColor);
        }
        float textSize = array.getDimension(4, 0f);
        if (textSize != 0f) {
            // getDimension returns pixels, so the size is applied in px, not in the default sp.
            text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        float iconSize = array.getDimension(1, 0f);
        if (iconSize != 0f) {
            setImageSize(iconSize);
        }

        // Recycled only after every value has been read. The icon and text are applied afterwards
        // from the local copies.
        array.recycle();

        image_view.setImageDrawable(icon);
        text_view.setText(text);
    }

    /**
     * Unlike the XML path, textSize here uses setTextSize's default sp unit, so 14 means 14 sp,
     * not 14 px.
     */
    public void setTextStyle(@ColorInt int textColor, int textSize) {
        text_view.setTextColor(textColor);
        text_view.setTextSize(textSize);
    }

    public void setImageSize(float imageSize) {
        ViewGroup.LayoutParams layoutParams = image_view.getLayoutParams();
        if (layoutParams != null) {
            // Makes the icon a square of the truncated pixel size, for example 48.7f gives 48 x
            // 48. Nothing changes if the image has no layout params yet.
            layoutParams.width = layoutParams.height = (int) imageSize;
            image_view.setLayoutParams(layoutParams);
        }
    }
}
