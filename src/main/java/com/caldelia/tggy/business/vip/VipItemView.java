/*
 * Shows one price plan as a card. The constructors inflate vip_item_view into the view and bind
 * its five text views. setData fills the texts, shows the tag only when specialty is non-empty and
 * stores the plan. Until setData is first called, getOrderType and getPrice both return 0.
 */
package com.caldelia.tggy.business.vip;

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
import com.caldelia.tggy.net.model.common.GetGoodsListVipResponse;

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

    private GetGoodsListVipResponse.Data.PriceList priceItem;

    /**
     * Each shorter constructor passes null or 0 for what it lacks, so all setup happens in the
     * four-argument one.
     */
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

        // Inflating with this as root makes the layout a child of the view, so the bind call below
        // can find its ids.
        inflate(getContext(), R.layout.vip_item_view, this);

        ButterKnife.bind(this);
    }

    /**
     * Returns 0 before any setData call.
     */
    public int getOrderType() {
        return priceItem == null ? 0 : priceItem.type;
    }

    public int getPrice() {
        return priceItem == null ? 0 : priceItem.price;
    }

    public void setData(@NonNull GetGoodsListVipResponse.Data.PriceList data) {
        // The view is made visible on every setData call, so a view hidden earlier reappears once
        // it gets data.
        setVisibility(VISIBLE);
        priceItem = data;

        title_text_view.setText(data.statement_front);
        title_2_text_view.setText(data.statement_rear);
        title_3_text_view.setText(data.price_each_m_cn);
        subtitle_text_view.setText(data.price_cn);

        tag_text_view.setText(data.specialty);
        // TextUtils.isEmpty is true for both null and "", so a missing specialty hides the tag
        // instead of showing an empty one.
        tag_text_view.setVisibility(TextUtils.isEmpty(data.specialty) ? GONE : VISIBLE);
    }
}
