/*
 * Row view for one VIP price option. It inflates its layout into itself and binds the child views.
 * bind fills the texts from a PriceList and picks the background by selection state. bind also
 * keeps the item so getOrderType and getPrice can report its type and price, and both return 0
 * until bind is first called.
 */
package com.caldelia.tggy.business.vip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.model.common.GetGoodsListVipResponse;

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

    /**
     * Null until bind, which the getters check.
     */
    private GetGoodsListVipResponse.Data.PriceList priceItem;

    public NewVipItemView(@NonNull Context context) {
        // The shorter constructors all chain to the four-argument one, whose FrameLayout
        // constructor needs API level 21 or higher.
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
        // Inflating with this as parent attaches the layout's views as children, which lets
        // ButterKnife.bind(this) find the ids inside this view.
        inflate(getContext(), R.layout.new_vip_item_view, this);
        ButterKnife.bind(this);
    }

    public void bind(@NonNull GetGoodsListVipResponse.Data.PriceList item, boolean selected) {
        // bind always makes the view visible, whatever its earlier visibility.
        setVisibility(VISIBLE);
        this.priceItem = item;
        // The two statement parts are joined with no separator.
        mTime.setText(item.statement_front + item.statement_rear);
        mPricem.setText(item.price_each_m_cn);
        mPrice.setText(item.price_cn);
        mTagTextView.setText(item.specialty);

        mContentView.setBackgroundResource(selected ? R.drawable.new_vip_selected_bg : R.drawable.new_vip_item_bg);
        // A null or empty specialty hides the tag, so no empty badge shows.
        mTagTextView.setVisibility(TextUtils.isEmpty(item.specialty) ? GONE : VISIBLE);
    }

    public int getOrderType() {
        return priceItem == null ? 0 : priceItem.type;
    }


    public int getPrice() {
        return priceItem == null ? 0 : priceItem.price;
    }

}
