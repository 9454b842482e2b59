/*
 * Lists recharge options fetched from the server with one of them preselected, keeps the chosen
 * option in selectedPrice through the adapter's listener, and opens a payment dialog for it when
 * the pay button is tapped. The count shown comes from the int extra "count" on the hosting
 * activity's intent. A successful payment finishes the activity.
 */
package com.caldelia.tggy.business.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.CoinRechargeResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.analytics.Analytics;

import io.reactivex.Observable;

import java.util.List;

public class CoinRechargeFragment extends BaseFragment2<CoinRechargeResponse> implements PayDialogFragment.PayResultListener {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.coinCount)
    TextView coinCount;
    private CoinRechargeAdapter adapter;
    /**
     * Null until the first response or a tap; btn_pay refuses to pay while it is null.
     */
    private CoinRechargeResponse.PriceInfo selectedPrice;

    @Override
    protected Observable<CoinRechargeResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        return api.deleteAudioApi.getCoinRechargeInfo();
    }

    @OnClick(R.id.tv_pay)
    void btn_pay() {
        if (selectedPrice != null) {
            // Passes the chosen price and type to the payment dialog, then logs the click with the
            // price as an Integer.
            PayDialogFragment.show(
                    getChildFragmentManager(),
                    selectedPrice.price,
                    selectedPrice.type,
                    true,
                    null,
                    null);
            Analytics.eventTracker.logEvent("event_name_coin_recharge", "click_pay", Integer.valueOf(selectedPrice.price));
        } else {
            ToastHelper.toaster.show(context, "请选择充值金额");
        }
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (UserSession.isSpendingUser()) {
            Analytics.pageTracker.logPage(Analytics.pageTracker.COIN_RECHARGE);
        }
        title_bar.setCenterText("充值");
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> {
            activity.onBackPressed();
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CoinRechargeAdapter();
        recycler_view.setAdapter(adapter);
        adapter.setEmptyView(R.layout.adapter_empty_view);

        // Keeps selectedPrice in step with the adapter's checked item.
        adapter.setOnPriceSelectedListener(info -> selectedPrice = info);

        refresh();

        Intent exchangeDataIntent = getActivity().getIntent();
        // Stays 0 when the intent lacks "count".
        int requiredCount = 0;
        if (exchangeDataIntent != null) {
            requiredCount = exchangeDataIntent.getIntExtra("count", 0);
        }
        coinCount.setText(String.valueOf(requiredCount));
    }


    @Override
    protected void onResponse(@NonNull CoinRechargeResponse response, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onResponse(response, params);

        // Preselects the item at response.data.index, which must lie within the list; index 2
        // needs at least three prices. It is marked checked before setNewData so the first bind
        // already shows it. A null list leaves the screen unchanged.
        List<SimpleItem<CoinRechargeResponse.PriceInfo>> priceArray = SimpleItem.Companion.wrapList(response.data.price_list);

        if (priceArray != null) {
            selectedPrice = priceArray.get(response.data.index).getData();
            selectedPrice.isCheck = true;
            adapter.setNewData(priceArray);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coin_recharge_fragment;
    }
}
