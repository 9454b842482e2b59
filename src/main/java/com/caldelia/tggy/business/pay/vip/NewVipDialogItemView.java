/*
 * Renders one VIP price option for a dialog list. setData stores the price entry, builds styled
 * text for the duration, the total price and the per-month price, and sets the tag, the selection
 * state, the tag background and the divider from that entry. The constructors inflate
 * new_vip_item_dialog_view into this FrameLayout and then bind the child fields, so the fields can
 * be used only after construction. getOrderType and getPrice read the last stored entry and report
 * 0 before any setData call.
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

public class NewVipDialogItemView extends FrameLayout {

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

    /**
     * Last entry passed to setData; it is null until then, which is why both getters fall back to
     * 0.
     */
    private GetGoodsListVipResponse.Data.PriceList priceList;

    /**
     * Sizes go through DensityUtil.dpToPx, so each AbsoluteSizeSpan holds pixels. The selected
     * flag goes to the inner content view, not to this FrameLayout.
     */
    public void setData(@NonNull GetGoodsListVipResponse.Data.PriceList priceList, boolean selected) {
        setVisibility(VISIBLE);

        this.priceList = priceList;

        SpannableStringBuilder timeBuilder = new SpannableStringBuilder();
        timeBuilder.append(priceList.statement_front);
        // The 18dp size and the bold style are set over only the statement_front characters
        // appended so far.
        timeBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(18.0F)), 0, timeBuilder.length(), 0);
        timeBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, timeBuilder.length(), 0);

        timeBuilder.append(priceList.statement_rear);
        int start = timeBuilder.length();
        timeBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(14.0F)), start, timeBuilder.length(), 0);

        mTime.setText(timeBuilder);

        // For price 68 the text is "¥68": the yen sign at index 0 is drawn at 11dp and the digits
        // "68" at 18dp.
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("¥" + priceList.price);
        priceBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(11.0F)), 0, 1, 0);
        priceBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(18.0F)), 1, priceBuilder.length(), 0);

        // A non-empty per-month value gets the same two-size treatment at 8dp and 11dp. A null or
        // empty value is passed straight to setText, which leaves the field blank.
        if (!TextUtils.isEmpty(priceList.price_each_m_cn)) {
            SpannableStringBuilder priceBuilderM = new SpannableStringBuilder("¥" + priceList.price_each_m_cn);
            priceBuilderM.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(8.0F)), 0, 1, 0);
            priceBuilderM.setSpan(new AbsoluteSizeSpan(DensityUtil.dpToPx(11.0F)), 1, priceBuilderM.length(), 0);
            mPricem.setText(priceBuilderM);
        } else {
            mPricem.setText(priceList.price_each_m_cn);
        }

        mPrice.setText(priceBuilder);

        mTagTextView.setText(priceList.specialty);

        mContentView.setSelected(selected);

        // The tag is hidden when specialty is null or empty, so the text set above shows only for
        // non-empty values.
        mTagTextView.setVisibility(TextUtils.isEmpty(priceList.specialty) ? GONE : VISIBLE);

        // Type 50 picks the bg_scyh_tag background and shows the divider. Every other type gets
        // bg_vip_tag_new and a hidden divider.
        mTagTextView.setBackgroundResource(priceList.type == 50 ? R.drawable.bg_scyh_tag : R.drawable.bg_vip_tag_new);

        divider.setVisibility(priceList.type == 50 ? VISIBLE : GONE);
    }

    public NewVipDialogItemView(@NonNull Context context) {
        this(context, null);
    }

    public NewVipDialogItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewVipDialogItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NewVipDialogItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come before ButterKnife.bind, because binding looks up the child IDs
        // inside the inflated layout.
        inflate(getContext(), R.layout.new_vip_item_dialog_view, this);
        ButterKnife.bind(this);
    }

    public int getOrderType() {
        return priceList == null ? 0 : priceList.type;
    }

    public int getPrice() {
        return priceList == null ? 0 : priceList.price;
    }

}
