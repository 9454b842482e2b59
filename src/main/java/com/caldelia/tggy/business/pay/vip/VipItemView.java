/*
 * Renders one VIP price option as plain text for VipAdapter's older layout. setData stores the
 * entry and copies the duration parts, per-month price, total price text and tag into five bound
 * TextViews, hiding the tag when it is empty. The constructors inflate vip_item_view into this
 * FrameLayout and then bind the fields. getOrderType and getPrice read the stored entry and return
 * 0 until setData has run.
 */
package com.caldelia.tggy.business.pay.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;

public class VipItemView extends FrameLayout {

    @BindView(R.id.title_text_view)
    TextView title_text_view;

    @BindView(R.id.title_2_text_view)
    TextView title_2_text_view;

    @BindView(R.id.title_3_text_view)
    TextView title_3_text_view;

    @BindView(R.id.subtitle_text_view)
    TextView subtitle_text_view;

    @BindView(R.id.tag_text_view)
    TextView tag_text_view;

    private GetGoodsListVipResponse.Data.PriceList priceList;

    /**
     * Unlike the newer views, no spans are built and no selection flag is taken; VipAdapter sets
     * selection on the whole item view.
     */
    public void setData(@NonNull GetGoodsListVipResponse.Data.PriceList priceList) {
        setVisibility(VISIBLE);

        this.priceList = priceList;

        title_text_view.setText(priceList.statement_front);

        title_2_text_view.setText(priceList.statement_rear);

        title_3_text_view.setText(priceList.price_each_m_cn);

        // The subtitle shows the price_cn text, not the integer price that getPrice returns.
        subtitle_text_view.setText(priceList.price_cn);

        tag_text_view.setText(priceList.specialty);

        tag_text_view.setVisibility(TextUtils.isEmpty(priceList.specialty) ? GONE : VISIBLE);
    }

    public VipItemView(@NonNull Context context) {
        this(context, null);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VipItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Binding after inflation ensures that all five IDs can be found inside this view.
        inflate(getContext(), R.layout.vip_item_view, this);
        ButterKnife.bind(this);
    }

    public int getOrderType() {
        return priceList == null ? 0 : priceList.type;
    }

    public int getPrice() {
        return priceList == null ? 0 : priceList.price;
    }
}
