/*
 * Runs the VIP purchase page: it loads the plan list, fills the page, lets the user pick a plan
 * and a pay method, and pays through WeChat or Alipay. loadData leads to createObservable and then
 * onDataLoaded, which fills the texts, the plan list and the intro list, and preselects a plan.
 * The pay button asks the server for an order, stores its order_id in orderId, then starts the
 * native SDK or, when DeviceInfo.useWebPay() is true, a WebViewFragment. For WeChat web pay,
 * awaitingWechatPay makes onResume ask the server for the order result and call onSuccess, which
 * posts VipChangedEvent and finishes the host activity.
 */
package com.caldelia.tggy.business.vip;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.event.AppEventBus;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.common.GetGoodsListVipResponse;
import com.caldelia.tggy.net.model.thirdparty.GetOrderAlipayResponse;
import com.caldelia.tggy.net.model.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.util.DeviceInfo;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class VipFragment extends BaseFragment2<GetGoodsListVipResponse>
        implements PayDialogFragment.PayResultListener, SimpleAdapter.SimpleOnItemClickListener<GetGoodsListVipResponse.Data.PriceList> {

    /**
     * Holds wechat_surface from the last loaded response; until data arrives it is empty, so copy
     * puts an empty string on the clipboard.
     */
    String copyText = "";

    @OnClick(R.id.tvCopy)
    void copy(){

        // Any exception, such as getActivity() returning null after the fragment detaches, lands
        // in the catch and shows the failure toast.
        try{
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(copyText);
            ToastHelper.Companion.show(context, "复制成功");
        }catch (Exception ex){
            ToastHelper.Companion.show(context, "复制失败");
        }
    }

    @BindView(R.id.description_text_view)
    TextView description_text_view;

    @BindView(R.id.fail_note)
    TextView fail_note;

    @BindView(R.id.wechat_surface_msg)
    TextView wechat_surface_msg;

    @BindView(R.id.newtips)
    View mNewTipsView;

    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.ok_gradient_button)
    NextButton ok_gradient_button;
    @BindView(R.id.wechat_pay_simple_item_view)
    SimpleItemView wechatPaySimpleItemView;
    @BindView(R.id.alipay_pay_simple_item_view)
    SimpleItemView alipayPaySimpleItemView;
    /**
     * The two pay items work as a radio pair: each click selects one and clears the other,
     * starting from the exactly-one state set in onViewCreated.
     */
    @OnClick(R.id.wechat_pay_simple_item_view)
    void wechat_pay_simple_item_view() {
        wechatPaySimpleItemView.setSelected(true);
        alipayPaySimpleItemView.setSelected(false);
    }
    @OnClick(R.id.alipay_pay_simple_item_view)
    void alipay_pay_simple_item_view() {
        wechatPaySimpleItemView.setSelected(false);
        alipayPaySimpleItemView.setSelected(true);
    }
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        // The button's selected state serves as its enabled flag. It is set when a plan is chosen,
        // by default in onDataLoaded or by onItemClick, so taps before data arrives do nothing.
        if (!ok_gradient_button.isSelected()) {
            return;
        }
        if (selectedPriceItem == null) {
            return;
        }
        // Alipay is checked first, so it wins if both items were somehow selected; the tracking
        // call below runs even when neither branch does.
        if (alipayPaySimpleItemView.isSelected()) {
            requestAlipayOrder(selectedPriceItem.type);
        } else if (wechatPaySimpleItemView.isSelected()) {
            requestWechatOrder(selectedPriceItem.type);
            // Read by onResume, so coming back from the WeChat web pay page triggers a server
            // check of orderId.
            awaitingWechatPay = true;
        }

        Analytics.EventTracker.track("event_name_pay_vip", selectedPriceItem.price);
    }

    /**
     * The base class subscribes to this when loadData runs; params are not used.
     */
    @Override
    protected Observable<GetGoodsListVipResponse> createObservable(@NonNull LoadParams params) {
        return api.commonApi.getGoodsListVip();
    }

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_content)
    RecyclerView recyclerViewContent;

    private String orderId;
    private boolean awaitingWechatPay = false;

    /**
     * Set by onDataLoaded for the default plan or by onItemClick; its type is the order type sent
     * to the server and its price is what is tracked and shown.
     */
    private GetGoodsListVipResponse.Data.PriceList selectedPriceItem;

    /**
     * Also called from onResume; -1 is the value of Activity.RESULT_OK, so the caller sees a
     * successful result before the activity closes.
     */
    @Override
    public void onSuccess() {
        AppEventBus.Companion.getInstance().post(new VipChangedEvent());
        activity.setResult(-1);
        activity.finish();
    }

    /**
     * Delivered on the main thread from WXPayEntryActivity; errCode 0 counts as paid, and any
     * other code as not paid. It only tracks and shows a toast and does not call onSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull WXPayEntryActivity.PayResultEvent event) {
        if (event.response.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) { // 5
            return;
        }

        if (event.response.errCode == 0) {
            Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "wx", "completed");
            ToastHelper.Companion.show(context, "支付成功");
        } else {
            Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "wx", "not_completed");
            ToastHelper.Companion.show(context, "支付失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only the web WeChat flow polls here; the native flow reports through onEvent instead.
        if (awaitingWechatPay && DeviceInfo.useWebPay()) {
            request(api.payApi.checkOrderResult(orderId), 0, result -> {
                // When the check is not true nothing happens and the flag stays set, so the next
                // onResume asks again.
                if (UserSession.isTrue(result.data.result)) {
                    ToastHelper.Companion.show(context, "支付成功");
                    onSuccess();
                }
            }, null, null, null);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the left text and the left icon act as Back.
        title_bar.left_text_view.setOnClickListener(v -> activity.onBackPressed());
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> activity.onBackPressed());

        // Starts the base class load, which leads to onDataLoaded; the pay items below are preset
        // regardless of whether it succeeds.
        loadData();
        StatusBarHelper.getInstance().setLightStatusBar(getActivity(), true);
        Analytics.PageTracker.track(Analytics.PageTracker.PAGE_VIP);

        // A pay type of 2 preselects WeChat and anything else preselects Alipay, the same test
        // getLayoutId uses to pick the layout.
        wechatPaySimpleItemView.setSelected(DeviceInfo.getPayType() == 2);
        alipayPaySimpleItemView.setSelected(DeviceInfo.getPayType() != 2);
    }

    @Override
    protected int getLayoutId() {
        return DeviceInfo.getPayType() == 2 ? R.layout.vip_fragment : R.layout.vip_ali_fragment;
    }

    /**
     * This value goes to the base class; onDataLoaded puts its own layout manager on recyclerView.
     */
    @Override
    protected int getSpanCount(@NonNull LoadParams params) {
        return 3;
    }

    @Override
    protected void onDataLoaded(@NonNull GetGoodsListVipResponse result, @NonNull LoadParams params) throws Exception {
        super.onDataLoaded(result, params);

        description_text_view.setText(result.data.introduce_content);
        wechat_surface_msg.setText(result.data.wechat_surface_msg);
        copyText = result.data.wechat_surface;
        fail_note.setText(result.data.fail_note);

        // VIP status picks the adapter mode, a horizontal list instead of a two-column grid, and
        // whether the new-tips view shows.
        boolean isVip = AccountManager.getInstance().isVip();
        VipAdapter adapter = new VipAdapter(isVip);
        // result.data.index chooses the default plan. If it is outside 0..size-1, nothing is
        // preselected and the pay button stays disabled until the user picks a plan.
        for (int i = 0; i < result.data.price_list.size(); i++) {
            // With index 1 and three plans whose second price is 30, the second plan is selected,
            // the button is enabled and money reads "支付金额：30元".
            GetGoodsListVipResponse.Data.PriceList data = result.data.price_list.get(i);
            adapter.addData(new SimpleItem<>(data));
            if (i == result.data.index) {
                adapter.setSelectedPosition(i);
                selectedPriceItem = data;
                ok_gradient_button.setSelected(true);

                // %d needs price to be an integer type; any other type makes String.format throw.
                money.setText(String.format(Locale.getDefault(), "支付金额：%d元", data.price));
            }
        }
        adapter.setSimpleOnItemClickListener(this);
        recyclerView.setLayoutManager(
                isVip ? new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false)
                        : new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);
        mNewTipsView.setVisibility(isVip ? View.VISIBLE : View.GONE);

        // Each vip_introduce entry becomes one row of the intro list below the plans.
        BaseQuickAdapter adapterContent =new VipIntroduceAdapter();

        for (int i = 0; i < result.data.vip_introduce.size(); i++) {
            adapterContent.addData(new SimpleItem<>(result.data.vip_introduce.get(i)));

        }

        recyclerViewContent.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        recyclerViewContent.setAdapter(adapterContent);

    }

    @Override
    public void onItemClick(@org.jetbrains.annotations.NotNull SimpleAdapter<GetGoodsListVipResponse.Data.PriceList> adapter, @org.jetbrains.annotations.NotNull View view, int position) {
        // A null item is ignored, leaving the previous selection and button state unchanged.
        SimpleItem<GetGoodsListVipResponse.Data.PriceList> item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        GetGoodsListVipResponse.Data.PriceList data = item.getData();
        selectedPriceItem = data;
        ok_gradient_button.setSelected(true);
        // The highlight is only moved for VipAdapter; the selection, the button and the amount
        // update for any adapter.
        if (adapter instanceof VipAdapter) {
            ((VipAdapter) adapter).setSelectedPosition(position);
        }

        money.setText(String.format(Locale.getDefault(), "支付金额：%d元", data.price));

        // Redraws every item so the previously highlighted plan loses its highlight, not just the
        // tapped one.
        adapter.notifyDataSetChanged();

    }

    /**
     * The web path opens mweb_url in a WebViewFragment. The native path builds a PayReq off the
     * main thread and hands it to the WeChat API, whose result later arrives as a PayResultEvent.
     */
    private void startWechatPay(@NonNull GetOrderWechatPayResponse response) {
        if (DeviceInfo.useWebPay()) {
            FragmentNavigator.Companion.start(this, WebViewFragment.newInstance(response.data.mweb_url));
        } else {
            runAsync(() -> {
                PayReq request = new PayReq();
                IWXAPI api = WXAPIFactory.createWXAPI(context, request.appId);

                request.appId = response.data.appid;
                request.partnerId = response.data.partnerid;
                request.prepayId = response.data.prepayid;
                request.nonceStr = response.data.noncestr;
                request.timeStamp = response.data.timestamp;
                request.packageValue = response.data._package;
                request.sign = response.data.sign;
                api.sendReq(request);
            }, 0, null, error -> Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "wx", "not_completed"), null, null);
        }
    }

    /**
     * The web path shows order_info as page content. The native path runs the blocking
     * PayTask.payV2 through runAsync and reads the resultStatus, result and memo keys from the map
     * it returns.
     */
    private void startAlipayPay(@NonNull GetOrderAlipayResponse response) {
        if (DeviceInfo.useWebPay()) {
            FragmentNavigator.Companion.start(this, WebViewFragment.newInstanceWithContent(response.data.order_info, "支付宝支付"));
        } else {
            java.util.concurrent.Callable<Map<String, String>> payCall = () -> {
                PayTask alipay = new PayTask(activity);
                return alipay.payV2(response.data.order_info, true);
            };
            runAsync(payCall, 0, result -> {
                String resultStatus = result.get("resultStatus");
                String resultData = result.get("result");
                String memo = result.get("memo");
                // Only status "9000" with a non-empty result goes to server verification; any
                // other outcome shows the raw status and memo.
                if ("9000".equals(resultStatus) && StringUtil.isNotEmpty(resultData)) {
                    verifyAlipayResult(resultData);
                } else {
                    Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed");
                    ToastHelper.Companion.show(context, resultStatus + ", " + memo);
                }

            }, error -> {
                Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed");
                ToastHelper.Companion.show(context, "未知异常");
            }, null, null);
        }
    }

    /**
     * Sends the SDK result string to the server; only check_passed decides between the success and
     * failure toasts, and the page stays open.
     */
    private void verifyAlipayResult(@NonNull String resultData) {
        request(api.payApi.checkSignAlipay(resultData), 1, response -> {
            if (UserSession.isTrue(response.data.check_passed)) {
                Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "completed");
                ToastHelper.Companion.show(context, "支付成功");
            } else {
                Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed");
                ToastHelper.Companion.show(context, "验签失败");
            }
        }, error -> Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed"), null, null);
    }

    /**
     * A null observable is treated as a parameter error. On success the order id is stored for
     * onResume before payment starts.
     */
    private void requestWechatOrder(int type) {
        Observable<GetOrderWechatPayResponse> observable = api.payApi.getOrderWechatPay(type);
        if (observable == null) {
            Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "wx", "not_completed");
            ToastHelper.Companion.show(context, "参数异常");
            return;
        }

        request(observable, 1, response -> {
            orderId = response.data.order_id;
            startWechatPay(response);
        }, error -> Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "wx", "not_completed"), null, null);
    }

    /**
     * Same flow as requestWechatOrder, ending in startAlipayPay; orderId is stored but the Alipay
     * path checks through verifyAlipayResult instead.
     */
    private void requestAlipayOrder(int type) {
        Observable<GetOrderAlipayResponse> observable = api.payApi.getOrderAlipay(type);
        if (observable == null) {
            Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed");
            ToastHelper.Companion.show(context, "参数异常");
            return;
        }

        request(observable, 1, response -> {
            orderId = response.data.order_id;
            startAlipayPay(response);
        }, error -> Analytics.PayTracker.track(Analytics.PayTracker.PAY_RESULT, "alipay", "not_completed"), null, null);
    }
}
