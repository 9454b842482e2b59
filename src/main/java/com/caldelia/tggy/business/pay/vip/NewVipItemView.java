/*
 * Renders one VIP price option for VipAdapter's new layout. setData stores the entry and shows a
 * bold, larger duration text, the total price with a smaller yen sign, the per-month text as
 * given, the tag, and the selection state on the inner content view. The constructors inflate
 * new_vip_item_view into this FrameLayout before binding the child fields. getOrderType and
 * getPrice return the stored entry's values, or 0 before setData.
 */
package com.caldelia.tggy.business.pay.vip;

import com.business.util.DensityUtil;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

public class NewVipItemView extends FrameLayout {

    @BindView(R.id.newDate)
    TextView mTime;
    @BindView(R.id.newPrice)
    TextView mPrice;
    @BindView(R.id.newPricem)
    TextView mPricem;
    @BindView(R.id.content)
    View mContentView;
    @BindView(R.id.tag_text_view)
    TextView mTagTextView;
    @BindView(R.id.divider)
    View divider;

    private GetGoodsListVipResponse.Data.PriceList priceList;

    public void setData(@NonNull GetGoodsListVipResponse.Data.PriceList priceList, boolean selected) {
        setVisibility(VISIBLE);

        this.priceList = priceList;

        SpannableStringBuilder timeBuilder = new SpannableStringBuilder();
        timeBuilder.append(priceList.statement_front);
        // Sizes are pixels from DensityUtil.dpToPx. The 18dp size and the bold style are set over
        // only the statement_front text appended so far.
        timeBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(18.0F)), 0, timeBuilder.length(), 0);
        timeBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, timeBuilder.length(), 0);

        timeBuilder.append(priceList.statement_rear);
        int start = timeBuilder.length();
        timeBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(14.0F)), start, timeBuilder.length(), 0);

        mTime.setText(timeBuilder);

        // Unlike the dialog variant, the per-month value is shown without styling, and a null or
        // empty value leaves the field blank.
        mPricem.setText(priceList.price_each_m_cn);

        // Only the yen sign at index 0 gets an explicit 11dp size. For price 68 the digits "68"
        // keep the TextView's own size from the layout.
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("¥" + priceList.price);
        priceBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(11.0F)), 0, 1, 0);

        mPrice.setText(priceBuilder);

        mTagTextView.setText(priceList.specialty);

        // Selection is applied to the inner content view here; VipAdapter also sets it on this
        // item view itself.
        mContentView.setSelected(selected);

        // A null or empty specialty hides the tag entirely.
        mTagTextView.setVisibility(TextUtils.isEmpty(priceList.specialty) ? GONE : VISIBLE);
    }

    public NewVipItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewVipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflate before binding so that the bound IDs exist in this view's tree.
        inflate(getContext(), R.layout.new_vip_item_view, this);
        ButterKnife.bind(this);
    }

    public int getOrderType() {
        return priceList == null ? 0 : priceList.type;
    }

    public int getPrice() {
        return priceList == null ? 0 : priceList.price;
    }
}
