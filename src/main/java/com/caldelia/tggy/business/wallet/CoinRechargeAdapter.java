/*
 * Renders recharge price options as rows whose radio buttons act as one group. A tap clears
 * isCheck on every item, checks the tapped one, reports it to the PriceSelectedListener and
 * redraws the list, so the checked state lives in the data rather than in the buttons.
 */
package com.caldelia.tggy.business.wallet;

import android.graphics.Paint;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.net.model.user.CoinRechargeResponse;

import org.jetbrains.annotations.NotNull;

public class CoinRechargeAdapter extends SimpleAdapter<CoinRechargeResponse.PriceInfo> {

    private PriceSelectedListener listener;

    public CoinRechargeAdapter() {
        super();
        setSingleLayout(R.layout.coinlist_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder helper, CoinRechargeResponse.PriceInfo data) {
        super.convertSingle(helper, data);
        helper.setText(R.id.tv_coin, data.statement);
        helper.setText(R.id.tv_specialty, data.specialty);
        TextView textView = helper.getView(R.id.tv_normal_price);
        textView.setText("￥" + data.normal_price);
        // setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing. The
        // crossed-out list price is hidden when it reads the same as the price, for example
        // normal_price "30" against a price that prints as "30".
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (data.normal_price.equals("" + data.price)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        RadioButton radioButton = helper.getView(R.id.tv_price);
        helper.addOnClickListener(R.id.tv_price);
        radioButton.setText("￥" + data.price);
        radioButton.setChecked(data.isCheck);
        // The listener must be set before any tap, because it is called without a null check.
        radioButton.setOnClickListener(v -> {
            for (SimpleItem<CoinRechargeResponse.PriceInfo> item : getData()) {
                item.getData().isCheck = false;
            }
            data.isCheck = true;
            listener.onPriceSelected(data);
            notifyDataSetChanged();
        });
    }

    public void setOnPriceSelectedListener(PriceSelectedListener listener) {
        this.listener = listener;
    }

    public interface PriceSelectedListener {
        void onPriceSelected(CoinRechargeResponse.PriceInfo info);
    }
}
