/*
 * Builds a title bar by inflating R.layout.title_bar into this FrameLayout and letting ButterKnife
 * fill the public view fields through TitleBar_ViewBinding. The constructor then applies text and
 * icons from XML attributes to the center, left and two right text views. Afterwards, callers
 * change each slot through setters that set text, an icon and a click listener. The aliases near
 * the end all forward to setLeftIcon, setRightText or setRightImageButton.
 */
package com.caldelia.tggy.view.widget;

import com.business.util.DensityUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;

public class TitleBar extends FrameLayout {

    /**
     * Null until ButterKnife.bind runs in the constructor, and null again after the binding's
     * unbind. Being public, the views can also be reached directly by screens.
     */
    @BindView(R.id.center_text_view)
    public TextView center_text_view;
    @BindView(R.id.left_text_view)
    public TextView left_text_view;
    @BindView(R.id.right_text_view)
    public TextView right_text_view;
    @BindView(R.id.right_2_text_view)
    public TextView right_2_text_view;
    @BindView(R.id.title_divider_view)
    public View title_divider_view;
    @BindView(R.id.search_view)
    public View search_view;
    @BindView(R.id.search_text_view)
    public TextView search_text_view;

    @BindView(R.id.right_img_view)
    public ImageView rightImgView;
    @BindView(R.id.right_2_img_view)
    public ImageView right2ImgView;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout must be inflated into this view before bind, which looks up the bound ids
        // under it.
        inflate(getContext(), R.layout.title_bar, this);
        ButterKnife.bind(this);
        // Entries are read by raw position in the R.styleable.TitleBar array, so each position
        // must match that array's attribute order. When attrs is null, as from the one-argument
        // constructor, anything the default style does not supply comes back null, and the setters
        // below then clear that text or drawable.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, defStyleRes);
        String centerText = typedArray.getString(0);
        String leftText = typedArray.getString(3);
        Drawable leftDrawable = typedArray.getDrawable(2);
        String rightText = typedArray.getString(7);
        Drawable rightDrawable = typedArray.getDrawable(6);
        String right2Text = typedArray.getString(5);
        Drawable right2Drawable = typedArray.getDrawable(4);
        // Recycled before the values are applied; the strings and drawables already read stay
        // usable.
        typedArray.recycle();

        setCenterText(centerText);
        left_text_view.setText(leftText);
        // Each text view, the right ones included, gets its drawable on its left edge.
        left_text_view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        right_text_view.setText(rightText);
        right_text_view.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
        right_2_text_view.setText(right2Text);
        right_2_text_view.setCompoundDrawablesWithIntrinsicBounds(right2Drawable, null, null, null);
    }

    public void setCenterText(@Nullable String centerText) {
        center_text_view.setText(centerText);
    }

    /**
     * 设置左边的文本图标
     * @param drawableRes 图标
     * @param onClickListener 点击监听
     */
    public void setLeftIcon(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {

        // This replaces any left drawable set from XML, and a resource id of 0 removes it. The 15
        // dp padding is passed through DensityUtil.dp2px before use.
        left_text_view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        left_text_view.setCompoundDrawablePadding(DensityUtil.dp2px(15.0F));
        // A null listener removes the click handler.
        left_text_view.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边的文本
     * @param rightText text文本
     * @param onClickListener 点击监听
     */
    public void setRightText(@Nullable String rightText, @Nullable OnClickListener onClickListener) {
        right_text_view.setText(rightText);
        right_text_view.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边能响应点击的图标
     * @param drawableRes 图标
     * @param onClickListener 监听
     */
    public void setRightImageButton(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        // Only rightImgView changes; right_text_view keeps its text.
        rightImgView.setImageResource(drawableRes);
        rightImgView.setOnClickListener(onClickListener);
    }

    /**
     * 设置左边的文本
     * @param leftText text文本
     * @param onClickListener 点击监听
     */
    public void setLeftText(@Nullable String leftText, @Nullable OnClickListener onClickListener) {
        left_text_view.setText(leftText);
        left_text_view.setOnClickListener(onClickListener);
    }

    /**
     * 设置右边第二个能响应点击的图标
     * @param drawableRes 图标
     * @param onClickListener 点击监听
     */
    public void setRight2ImageButton(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        right2ImgView.setImageResource(drawableRes);
        right2ImgView.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setRight2ImageButton, this keeps whatever click listener the view already has.
     */
    public void setRight2Image(@DrawableRes int drawableRes){
        right2ImgView.setImageResource(drawableRes);
    }

    /**
     * Keeps the current listener; the two-argument overload below replaces it as well.
     */
    public void setRightImage(@DrawableRes int drawableRes){
        rightImgView.setImageResource(drawableRes);
    }

    // The same operations under the names some screens use.

    public void setLeftButton(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setLeftIcon(drawableRes, onClickListener);
    }

    public void setLeftImage(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setLeftIcon(drawableRes, onClickListener);
    }

    /**
     * Despite its name, this takes a drawable and sets the left icon, its padding and the listener
     * exactly as setLeftIcon does.
     */
    public void setBackClickListener(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setLeftIcon(drawableRes, onClickListener);
    }

    public void setLeftImageButton(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setLeftIcon(drawableRes, onClickListener);
    }

    public void setRightButton(@Nullable String rightText, @Nullable OnClickListener onClickListener) {
        setRightText(rightText, onClickListener);
    }

    public void setRightTextButton(@Nullable String rightText, @Nullable OnClickListener onClickListener) {
        setRightText(rightText, onClickListener);
    }

    public void setRightIcon(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setRightImageButton(drawableRes, onClickListener);
    }

    public void setRightImage(@DrawableRes int drawableRes, @Nullable OnClickListener onClickListener) {
        setRightImageButton(drawableRes, onClickListener);
    }
}
