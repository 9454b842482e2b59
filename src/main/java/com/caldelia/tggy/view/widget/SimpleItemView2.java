/*
 * Builds a simpler list-row widget the same way: it inflates a fixed layout into this frame, binds
 * its children and reads a subset of the SimpleItemView styleable by index. It then applies a
 * color scheme, icon, texts, an optional content layout, a trailing indicator and the selection
 * state. setIsColored and setRightType can be called again later to switch the scheme or the
 * indicator. It has no right title, extra layout, padding or divider-margin handling.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class SimpleItemView2 extends FrameLayout {


    @BindView(R.id.image_view) ImageView image_view;
    @BindView(R.id.title_text_view) public TextView title_text_view;
    @BindView(R.id.subtitle_text_view) public TextView subtitle_text_view;
    @BindView(R.id.custom_linear_layout) LinearLayout content_linear_layout;
    @BindView(R.id.arrow_image_view) ImageView arrow_image_view;
    @BindView(R.id.select_box_view) View select_box_view;
    @BindView(R.id.select_box_blue_view) View select_box_blue_view;
    @BindView(R.id.divider_view) View divider_view;

    public SimpleItemView2(@NonNull Context context) {
        this(context, null);
    }

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimpleItemView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(getContext(), R.layout.simple_item_view2, this);
        // This must come after inflate so that the bound children already exist.
        ButterKnife.bind(this);

        // The attribute set is shared with SimpleItemView, so these indices match the ones that
        // class reads; index 6 is read only here.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleItemView, defStyleAttr, defStyleRes);

        // attribute indices within the styleable
        boolean isColored = array.getBoolean(6, false);
        Drawable drawable = array.getDrawable(5);
        String title = array.getString(16);
        String subtitle = array.getString(14);
        int contentLayoutRes = array.getResourceId(1, 0);
        int rightType = array.getInt(10, 0);
        boolean isSelected = array.getBoolean(13, false);

        array.recycle();

        // This only changes colors and the arrow image, so its position relative to the text calls
        // does not matter.
        setIsColored(isColored);

        image_view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        image_view.setImageDrawable(drawable);
        title_text_view.setText(title);
        subtitle_text_view.setText(subtitle);

        if (contentLayoutRes != 0) {
            // The given layout is appended inside the content container; 0 means no layout.
            inflate(getContext(), contentLayoutRes, content_linear_layout);
        }

        setRightType(rightType);
        // The selection state is set on this group and passed down to its children.
        setSelected(isSelected);

    }

    /**
     * True gives a white title and divider, a translucent white subtitle and the white arrow;
     * false gives fixed dark text colors, the gray arrow and a light divider. The arrow image
     * changes even while the arrow is hidden.
     */
    public void setIsColored(boolean isColored) {

        if (isColored) {
            title_text_view.setTextColor(0xFFFFFFFF);
            subtitle_text_view.setTextColor(0xB3FFFFFF);
            arrow_image_view.setImageResource(R.drawable.item_view_arrow_white);
            divider_view.setBackgroundColor(0xFFFFFFFF);
        } else {
            title_text_view.setTextColor(0xFF333333);
            subtitle_text_view.setTextColor(0xFF393164);
            arrow_image_view.setImageResource(R.drawable.item_view_arrow_gray);
            divider_view.setBackgroundColor(0xEEEEEEEE);
        }
    }

    /**
     * Same mapping as the first row widget: 0 hides all indicators, 1 shows the arrow, 2 the
     * select box and 3 the blue select box; other values change nothing.
     */
    public void setRightType(int rightType) {

        switch (rightType) {
            case 0: {
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.GONE);
                break;
            }
            case 1: {
                arrow_image_view.setVisibility(View.VISIBLE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.GONE);
                break;
            }
            case 2: {
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.VISIBLE);
                select_box_blue_view.setVisibility(View.GONE);
                break;
            }
            case 3: {
                arrow_image_view.setVisibility(View.GONE);
                select_box_view.setVisibility(View.GONE);
                select_box_blue_view.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

}
