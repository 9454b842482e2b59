/*
 * Builds a list-row widget. The four-argument constructor inflates a fixed layout into this frame,
 * binds the child views, reads styled attributes by index and applies them to the title, subtitle,
 * icon, optional extra layouts, divider and trailing indicators. The other constructors only chain
 * into it, so an instance made without XML gets the attribute defaults. Afterwards, setRightType
 * picks which trailing indicator shows, setRightTitle shows or hides the right-hand text, and the
 * background and check-fail setters each change a single view. Every view field is filled by the
 * binding step, so none may be touched before it.
 */
package com.caldelia.tggy.view.widget;

import com.business.util.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class SimpleItemView extends FrameLayout {


    @BindView(R.id.image_view) ImageView image_view;
    @BindView(R.id.title_text_view) public TextView title_text_view;
    @BindView(R.id.exLayout) public ViewGroup exLayout;
    @BindView(R.id.rightTitle) public TextView rightTitleView;
    @BindView(R.id.subtitle_text_view) public TextView subtitle_text_view;
    @BindView(R.id.custom_linear_layout) LinearLayout content_linear_layout;
    @BindView(R.id.arrow_image_view) public ImageView arrow_image_view;
    @BindView(R.id.select_box_view) public ImageView select_box_view;
    @BindView(R.id.select_box_blue_view) View select_box_blue_view;
    @BindView(R.id.divider_view) public View divider_view;
    @BindView(R.id.image_check_fail) ImageView image_check_fail;
    @BindView(R.id.ll_layout) LinearLayout llLayout;


    public SimpleItemView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SimpleItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflate(getContext(), R.layout.simple_item_view, this);
        // Binding must come after the inflate call: it looks up each annotated child in the
        // freshly inflated hierarchy and fails if a required id is absent, and every line below
        // relies on those fields.
        ButterKnife.bind(this);

        // When attrs is null (a constructor called without XML), each read below falls back to the
        // default value passed to it.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleItemView, defStyleAttr, defStyleRes);

        // attribute indices within the styleable
        Drawable drawable = array.getDrawable(5);
        String title = array.getString(16);
        String subtitle = array.getString(14);
        int contentLayoutRes = array.getResourceId(1, 0);
        int exLayoutRes = array.getResourceId(0, 0);
        int rightType = array.getInt(10, 0);
        boolean isSelected = array.getBoolean(13, false);
        String rightTitle = array.getString(9);
        int defaultPadding = DensityUtil.dp2px(0);
        // The default of 15 raw pixels is not dp-converted and doubles as a marker checked further
        // down; getDimension already returns pixels and the cast drops the fraction, so 7.5dp at
        // density 2 gives 15.0 and counts as unset.
        int llRightMargin = (int)array.getDimension(7, 15);
        int leftPadding = (int)array.getDimension(11,defaultPadding);
        int rightPadding = (int)array.getDimension(12,defaultPadding);
        int titleSize = (int)array.getDimension(18,DensityUtil.dp2px(14));
        int dividerViewMarginRight = (int) array.getDimension(3,DensityUtil.dp2px(15));
        int dividerViewMarginLeft = (int) array.getDimension(2,DensityUtil.dp2px(15));
        boolean showDivider = array.getBoolean(4, true);
        int subtitleTextColor = array.getColor(15, Color.parseColor("#FFCECECE"));
        int titleTextColor = array.getColor(17, Color.parseColor("#FF494949"));
        // Zero means "not given" here, so a fully transparent color cannot be requested and the
        // layout's own color is kept.
        int rightTitleTextColor = array.getColor(8, 0);
        // All attributes are read before recycling; the array must not be used after this call.
        array.recycle();

        image_view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        image_view.setImageDrawable(drawable);
        // The size is applied in pixel units because getDimension has already converted any dp or
        // sp value, so it is not scaled a second time.
        title_text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleSize);
        title_text_view.setText(title);
        title_text_view.setTextColor(titleTextColor);
        subtitle_text_view.setText(subtitle);
        subtitle_text_view.setTextColor(subtitleTextColor);

        // A content layout is appended inside the custom container; with 0 the container keeps
        // whatever the base layout holds.
        if (contentLayoutRes != 0) {
            inflate(getContext(), contentLayoutRes, content_linear_layout);
        }
        // With no extra layout the container is hidden with GONE, so it takes up no space in the
        // row.
        if (exLayoutRes!=0){
            inflate(getContext(),exLayoutRes,exLayout);
        }else {
            exLayout.setVisibility(GONE);
        }

        if (rightTitleTextColor!=0){
            rightTitleView.setTextColor(rightTitleTextColor);
        }

        divider_view.setVisibility(showDivider? VISIBLE:GONE);

        setRightType(rightType);
        // setSelected on this group also passes the state down to the child views, which is why
        // the right title is selected again at the end.
        setSelected(isSelected);
        setRightTitle(rightTitle);
        setMinimumHeight(DensityUtil.dp2px(60));
        // Vertical padding is forced to 0, overriding any set in XML; only the horizontal padding
        // comes from the attributes.
        setPadding(leftPadding,0,rightPadding,0);
        ViewGroup.LayoutParams layoutParams = divider_view.getLayoutParams();
        // Divider margins are applied only when the divider's parent supplies margin-capable
        // params; otherwise the margin attributes have no effect.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams){
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = dividerViewMarginLeft;
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = dividerViewMarginRight;
        }
        // Only a value other than the 15 px marker overrides the layout's margin, and the cast
        // requires llLayout to sit directly inside a LinearLayout.
        if (llRightMargin!=15){
            ((LinearLayout.LayoutParams)llLayout.getLayoutParams()).rightMargin = llRightMargin;
        }
        // This runs after the item-wide setSelected, so the right title stays selected whatever
        // the attribute says; a later setSelected(false) on the item clears it again.
        rightTitleView.setSelected(true);
    }

    public void setHighlightBackground() {
        setBackgroundColor(Color.parseColor("#FFF3F3"));
    }

    public void clearBackground() {
        // The 00 alpha makes this fully transparent, which removes the highlight color.
        setBackgroundColor(Color.parseColor("#00FFFFFF"));
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setCheckImageFail(int visibility){
        image_check_fail.setVisibility(visibility);
    }

    public void setRightTitle(String title){
        // The text is replaced only when the new title is non-empty; null or empty just hides the
        // view and leaves the old text in place.
        if (rightTitleView!=null){
            if (!TextUtils.isEmpty(title)){
                rightTitleView.setText(title);
            }
            rightTitleView.setVisibility(TextUtils.isEmpty(title)?GONE:VISIBLE);
        }
    }

    /**
     * 0 hides all three trailing indicators, 1 shows the arrow, 2 the select box and 3 the blue
     * select box; any other value leaves their visibility unchanged.
     */
    public void setRightType(int rightType){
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
