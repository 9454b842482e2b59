/*
 * Lets the user convert a coin balance to cash. The balance comes first from the activity's
 * "count" extra and is then replaced by the coinToCashIndex response. That value is the ceiling
 * exchange() checks before calling coinToCash, and it is what all() copies into the input.
 */
package com.caldelia.tggy.business.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.view.widget.NextButton;

/**
 * 果豆兑换余额
 */
public class ExchangeCoinFragment extends BaseFragment {

    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.all)
    TextView all;

    @OnClick(R.id.all)
    void all() {
        edit.setText(String.valueOf(coinCount));
    }

    @BindView(R.id.button)
    NextButton button;

    @OnClick(R.id.button)
    void exchange() {
        String sMoney = edit.getText().toString();

        // Blank, non-numeric or out-of-int-range text makes parseInt throw and leaves 0, which the
        // next check rejects; for example "abc" and "3000000000" both reach the first toast.
        int nMoney = 0;
        try {
            nMoney = Integer.parseInt(sMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (nMoney <= 0) {
            ToastHelper.instance.show(getActivity(), "请输入正确的果豆数");
        } else if (nMoney > coinCount) {
            ToastHelper.instance.show(getActivity(), "需提现的果豆数大于最大提现额度");
        } else {
            request(api.audioListApi.coinToCash(nMoney), 1,
                    response -> {
                        ToastHelper.instance.show(context, "提现成功");
                        getActivity().finish();
                    }, null, null, null);
        }
    }

    @BindView(R.id.desc)
    TextView desc;


    /**
     * Coins available to convert, read by all() and exchange().
     */
    private int coinCount;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            coinCount = intent.getIntExtra("count", 0);
        }

        edit.setHint("当前可提现" + coinCount + "果豆");

        title_bar.setVisibility(View.VISIBLE);

        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> getActivity().finish());
        title_bar.setCenterText("申请提现");

        // The server figure overwrites the intent figure, and the hint and explanation are
        // refreshed with it.
        request(api.audioListApi.coinToCashIndex(), 0, response -> {

            coinCount = response.data.coin_num;
            edit.setHint("当前可提现" + response.data.coin_num + "果豆");

            desc.setText(response.data.explain_msg);
        }, null, null, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_exchange_coin;
    }
}
