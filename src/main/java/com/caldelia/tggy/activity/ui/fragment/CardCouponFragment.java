/*
 * Shows the user's card coupons: a remaining free count and a list of goods that can be bought.
 * initData sets the status bar and title, attaches the adapter and starts loadCoupons. The
 * response is kept in couponData and its goods_list is fed to the adapter. Tapping a child view in
 * a row opens the pay dialog for that item. A PayResultEvent with target 1 reloads the data so the
 * count reflects the purchase.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.ui.bar.StatusBarFactory;
import com.business.ui.bar.StatusBarCompat;
import com.business.event.BaseEvent;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.CardCouponListAdapter;
import com.caldelia.tggy.business.dialog.CommonTipsDialog;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.view.widget.TitleBar;

public class CardCouponFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar title_bar;

    @BindView(R.id.shengyu)
    TextView shengyu;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_tips)
    ImageView ivTips;

    private CardCouponListAdapter couponAdapter;
    /**
     * Holds the latest successful response and is replaced on each reload; the item click reads
     * deposit_num from it.
     */
    private GoodsListTimesResponse couponData;

    /**
     * On failure nothing changes, so the earlier list and count stay on screen.
     */
    private void loadCoupons() {
        AccountManager.getInstance().requestGoodsListTimes(new ResponseCallback<GoodsListTimesResponse>() {
            @Override
            public void onSuccess(final GoodsListTimesResponse response) {
                couponData = response;
                couponAdapter.setList(response.data.goods_list);
                // Concatenating with "" turns free_time into a String before setText.
                shengyu.setText(response.data.free_time + "");
            }

            @Override
            public Class<GoodsListTimesResponse> getResponseClass() {
                return GoodsListTimesResponse.class;
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
            }
        });
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    private void onTipsClick(View view) {
        CommonTipsDialog.showTips(getChildFragmentManager(), "卡券说明", "每消耗1张畅聊卡即可向1人发起私聊，并可同步解锁对方的社交账号。未使用的畅聊卡长期有效", "我知道了", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_coupon;
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        // Any other event, or a PayResultEvent with a different target, goes only to the base
        // handling.
        if (event instanceof PayResultEvent && ((PayResultEvent) event).target == 1) {
            loadCoupons();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The result is cast to StatusBarCompat, so for argument 2 the factory must return that
        // type or this throws ClassCastException.
        StatusBarCompat statusBar = (StatusBarCompat) StatusBarFactory.create(getHostActivity(), 2);
        statusBar.setStatusBarColor(getHostActivity(), Color.parseColor("#FFF6F6F6"));
        statusBar.setLightMode(getHostActivity(), false);

        title_bar.setCenterText("我的卡券");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));
        couponAdapter = new CardCouponListAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(couponAdapter);
        // couponAdapter is assigned above, so the success callback can fill it whenever the answer
        // arrives.
        loadCoupons();
        ivTips.setOnClickListener(v -> onTipsClick(v));
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows exist only after onSuccess has filled both the adapter and couponData, so
                // couponData is set by the time a row can be tapped; position indexes the
                // adapter's current data.
                PayDialogFragment.showPayDialogWithTitle(getChildFragmentManager(), couponAdapter.getData().get(position).price, couponAdapter.getData().get(position).type,
                        false, null, null, couponData.data.deposit_num, PayManager.SCENE_CARD_COUPON, couponAdapter.getData().get(position).goods_name);
            }
        });
    }
}
