/*
 * Runs the VIP purchase screen: it loads the goods list, shows price options, payment methods and
 * an agreement link, and submits the chosen purchase. initData starts the goods-list request, and
 * its success callback fills the views, picks the default price and only then creates
 * payItemAdapter, so price selection, submit and pay-mode logic all depend on that callback having
 * run. Payment goes either through a balance flow of two chained requests (create the order, then
 * check it) or through PayManager. Purchase outcomes arrive as PayResultEvent in handleMainEvent,
 * which marks the account as VIP and closes the screen on status 1. sourceTag, taken from the
 * "data" extra, is attached to stats calls and passed to PayManager.pay.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.event.MessageBus;
import com.business.router.ChatRequest;
import com.business.event.EventBus;
import com.business.event.BaseEvent;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.ReportUtil;
import com.business.stats.StatsAgent;
import com.business.stats.RequestParams;
import com.business.util.AppUtil;
import com.business.util.DensityUtil;
import com.business.util.NumberUtil;
import com.business.util.ToastUtil;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.VipAdapter;
import com.caldelia.tggy.activity.ui.adapter.VipOutIconAdapter;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.util.ChannelUtil;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;

import java.util.HashMap;

@Route(path = "/yueniao/VipActivity")
public class VipActivity extends BaseActivity implements PayItemAdapter.PayConfig {
    /**
     * agreementTitle must occur verbatim inside this prompt, because initData finds the clickable
     * range with indexOf on it.
     */
    private static final String agreementPrompt = "购买前请仔细阅读《会员服务协议》";
    private static final String agreementTitle = "《会员服务协议》";
    /**
     * Balance as the raw string from the goods-list response; it stays null until loadGoodsList
     * succeeds, is parsed again on each getPayMode call and is returned unchanged by getBalance.
     */
    private String depositNum;
    @Autowired(name = "data")
    String sourceTag;
    @BindView(R.id.avatar_view)
    ImageView avatarView;
    LinearLayout contentLayout;
    @BindView(R.id.vip_name)
    ImageView vipName;
    @BindView(R.id.expire)
    TextView expire;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.des_content)
    TextView desContent;
    @BindView(R.id.back_nav)
    ImageView backNav;
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.icon_recyclerview)
    RecyclerView iconRecyclerView;
    @BindView(R.id.pay_recycler)
    RecyclerView payRecycler;
    @BindView(R.id.vip_open)
    TextView vipOpen;
    /**
     * Assigned only in the goods-list success callback, so it is null until that request succeeds.
     */
    private PayItemAdapter payItemAdapter;
    private PayManager payManager;
    /**
     * Current price option: it starts as the server's default index and is replaced by
     * priceSelectListener; submit does nothing while it is null.
     */
    private GetGoodsListVipResponse.Data.PriceList selectedPrice;
    /**
     * VipAdapter calls this when the user picks a price card; it relabels the submit button,
     * stores the choice and redraws the payment list, because getPayMode depends on the selected
     * price.
     */
    private VipAdapter.OnPriceSelectListener priceSelectListener = new VipAdapter.OnPriceSelectListener() {
        @Override
        public void onPriceSelected(GetGoodsListVipResponse.Data.PriceList priceInfo) {
            submit.setText(AppUtil.getString(R.string.vip_open_submit, String.valueOf(priceInfo.price)));
            selectedPrice = priceInfo;
            // Mode 1 means a nonzero balance below the price, e.g. balance 30 against price 40; if
            // balance is still the chosen method, the adapter is asked to refresh its selection
            // before the redraw.
            if (getPayMode() == 1 && payItemAdapter.isBalanceSelected()) {
                payItemAdapter.refreshSelection();
            }
            payItemAdapter.notifyDataSetChanged();
            StatsAgent.getInstance().trackEvent("1036", RequestParams.create().put("position", String.valueOf(priceInfo.type)));
        }
    };

    @Override
    public RequestParams createCallback() {
        // The same sourceTag is supplied under both "position" and "from".
        return RequestParams.create().put("position", sourceTag).put("from", sourceTag);
    }

    @OnClick(R.id.back_nav)
    void back() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initData() {
        super.initData();
        // View setup that needs server data happens in loadGoodsList's success callback, not in
        // this method.
        loadGoodsList();
        payManager = new PayManager(this);
        SpannableStringBuilder sb = new SpannableStringBuilder(agreementPrompt);
        // The span runs from the title's index to that index plus its length, so only the
        // bracketed title is clickable.
        int start = agreementPrompt.indexOf(agreementTitle);
        int end = agreementPrompt.indexOf(agreementTitle) + agreementTitle.length();
        // AgreementSpan opens this URL in an in-app WebViewFragment instead of handing it to a
        // browser.
        sb.setSpan(new AgreementSpan("https://www.app.example/vip_agreement.html"), start, end, 0);
        vipOpen.setText(sb);
        // Without LinkMovementMethod the TextView would not pass taps to the span's onClick.
        vipOpen.setMovementMethod(LinkMovementMethod.getInstance());

        // The agreement line shows only when the channel equals "oppo"; any other channel,
        // including null, hides it.
        if(TextUtils.equals("oppo", ChannelUtil.getChannel())){
            vipOpen.setVisibility(View.VISIBLE);
        }else{
            vipOpen.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMainEvent(BaseEvent e) {
        super.handleMainEvent(e);
        // Only status 1 changes the account: vipFlag is set locally at once, refreshUser reloads
        // the user and the screen closes; other statuses only show the toast.
        if (e instanceof PayResultEvent) {
            PayResultEvent event = (PayResultEvent) e;
            ToastUtil.show(event.status == 1 ? "" : "");
            if (event.status == 1) {
                AccountManager.getInstance().vipFlag = true;
                AccountManager.getInstance().refreshUser();
                finish();
            }
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        if (selectedPrice != null) {
            // Balance payment creates a deposit order first and checks it only after creation
            // succeeds; each step reports its own success or failure.
            if (payItemAdapter.isBalanceSelected()) {
                trackPayEvent("1");
                StatsAgent.getInstance().trackEvent("1038", RequestParams.create().put(
                        "position", "3").put("type", String.valueOf(selectedPrice.type)));
                postEventWithCallback(ApiClient.getInstance().thirdPartyApi.createDepositOrder(selectedPrice.type), new ResponseCallback<EmptyStringResponse>() {

                    @Override
                    public void onError(Throwable t, RequestError error) {
                        // Error code 10010 is handled by parsing the error body as
                        // PeerContactV2Response and showing its data in a VipDialogHelper dialog
                        // tagged "15"; any other error is reported as an order-creation failure.
                        if (error.code == 10010) {
                            PeerContactV2Response peerContactV2Response = JsonUtil.fromJson(error.body, PeerContactV2Response.class);
                            VipDialogHelper.show(getSupportFragmentManager(), peerContactV2Response.data, "15");
                        }else{
                            reportOrderEvent(selectedPrice.type,"yue_vip_pay_xiadang_fail");
                        }
                    }

                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        // Types "2" and "3" are tracked back to back, and trackPayEvent sends its
                        // extra event only for "3".
                        trackPayEvent("2");
                        trackPayEvent("3");
                        reportOrderEvent(selectedPrice.type,"yue_vip_pay_xiadang_success");
                        // Both outcomes of the check post a PayResultEvent on the balance channel
                        // rather than closing the screen here.
                        postEventWithCallback(ApiClient.getInstance().thirdPartyApi.checkDepositOrder(selectedPrice.type), new ResponseCallback<CheckDespoitOrderResponse>() {
                            @Override
                            public void onError(Throwable t, RequestError error) {
                                reportOrderEvent(selectedPrice.type,"yue_vip_pay_fail");
                                EventBus.post(new PayResultEvent(3, 2, PayManager.CHANNEL_BALANCE));
                            }

                            @Override
                            public Class<CheckDespoitOrderResponse> getResponseClass() {
                                return CheckDespoitOrderResponse.class;
                            }

                            @Override
                            public void onSuccess(CheckDespoitOrderResponse response) {

                                reportOrderEvent(selectedPrice.type,"yue_vip_pay_success");
                                ToastUtil.show("");
                                EventBus.post(new PayResultEvent(3, 1, PayManager.CHANNEL_BALANCE));
                            }
                        });
                    }
                });
            } else {
                // Other methods go to PayManager, where isThirdPartySelected chooses between its
                // two routes; the stats position is "2" for that route and "1" otherwise.
                payManager.pay(payItemAdapter.isThirdPartySelected(), selectedPrice.type, sourceTag);
                StatsAgent.getInstance().trackEvent("1038", RequestParams.create().put(
                        "position", payItemAdapter.isThirdPartySelected() ? "2" : "1").put("type", String.valueOf(selectedPrice.type)));

            }
        }
    }

    @Override
    public boolean isTestMode() {
        return true;
    }

    /**
     * Builds a "newPay" report with fixed payType and isWebPay values; orderType is the price type
     * as text (type 12 gives "12"), and channel comes from ChannelUtil.
     */
    private void reportOrderEvent(int orderType,String type){
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderType", String.valueOf(orderType));
        params.put("payType", "yuepay");
        params.put("type", type);
        params.put("isWebPay", String.valueOf(0));
        params.put("channel", ChannelUtil.getChannel());
        ReportUtil.report("newPay", params);
    }

    /**
     * Event 10001 is sent for every type, and event 10002 is sent as well for type "3". Both read
     * selectedPrice, so callers must have a price selected, as submit ensures.
     */
    private void trackPayEvent(String type) {
        StatsAgent.getInstance().trackEventAsync("10001", RequestParams.create().put(
                "type", type).put("orderType", String.valueOf(selectedPrice.type)).put(
                "", AccountManager.getInstance().isVipUser() ? "1" : "2").put("payType", "4")
                .put("from", sourceTag));
        if (TextUtils.equals(type, "3")) {
            StatsAgent.getInstance().trackEventAsync("10002", RequestParams.create().put(
                    "type", type).put("orderType", String.valueOf(selectedPrice.type)).put(
                    "", AccountManager.getInstance().isVipUser() ? "1" : "2").put("payType", "4")
                    .put("from", sourceTag));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setTrackingEnabled(true);
        // Passes the selected price type to PayManager, or -1 when nothing is selected yet; this
        // relies on payManager having been created in initData.
        payManager.setSelectedType(selectedPrice != null ? selectedPrice.type : -1);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Chooses the payment mode from the balance: 2 when it parses to zero, 0 when it covers the
     * selected price, and 1 when it is nonzero but too low. For example, balance "30" gives 0 for
     * price 25 and 1 for price 40. A nonzero balance requires selectedPrice to be set.
     */
    @Override
    public int getPayMode() {
        if (NumberUtil.parseFloat(depositNum) == 0f) {
            return 2;
        } else if (NumberUtil.parseFloat(depositNum) >= selectedPrice.price) {
            return 0;
        }
        return 1;
    }

    @Override
    public String getBalance() {
        return depositNum;
    }

    @Override
    public String getCacheKey() {
        return "23";
    }

    /**
     * Fetches the goods list and, on success, builds the whole purchase UI; a null or invalid
     * response shows a toast and closes the screen, and a request error closes it as well.
     */
    private void loadGoodsList() {
        postEventWithCallback(ApiClient.getInstance().target2.getGoodsList(), new ResponseCallback<GetGoodsListVipResponse>() {
            @Override
            public void onSuccess(GetGoodsListVipResponse data) {
                if (data == null || !data.isValid()) {
                    ToastUtil.show("");
                    finish();
                    return;
                }
                depositNum = data.data.deposit_num;
                ImageLoader.load(avatarView, AccountManager.getInstance().avatarUrl, AccountManager.getInstance().avatarPlaceholder);
                // The badge follows the locally cached vipFlag, which handleMainEvent sets after a
                // successful payment.
                vipName.setImageResource(AccountManager.getInstance().vipFlag ? R.drawable.vip_bt : R.drawable.vip_bt2);
                // With no expiry date a fixed string is shown; otherwise the date is filled into
                // the expire_date format.
                if (TextUtils.isEmpty(AccountManager.getInstance().expireDate)) {
                    expire.setText(R.string.vip_remaind_rmb);
                } else {
                    expire.setText(AppUtil.getString(R.string.expire_date, AccountManager.getInstance().expireDate));
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(VipActivity.this, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Every price card except the last gets a 5dp right gap; with 4 prices,
                        // positions 0 to 2 get 5dp and position 3 gets 0.
                        outRect.set(0, 0, DensityUtil.dp2px(parent.getChildAdapterPosition(view) == data.data.price_list.size() - 1 ? 0.0F : 5.0F), 0);
                    }
                });
                VipAdapter adapter = new VipAdapter(data.data.price_list, data.data.index);
                adapter.setOnPriceSelectListener(priceSelectListener);
                recyclerView.setAdapter(adapter);
                // Scrolls to two positions before the default item, e.g. index 4 scrolls to
                // position 2.
                recyclerView.scrollToPosition(data.data.index - 2);
                // The default selection reads price_list at index directly, so index must be a
                // valid position in that list.
                selectedPrice = data.data.price_list.get(data.data.index);
                submit.setText(AppUtil.getString(R.string.vip_open_submit, String.valueOf(selectedPrice.price)));
                desContent.setText(data.data.fail_note);

                iconRecyclerView.setLayoutManager(new LinearLayoutManager(VipActivity.this));
                VipOutIconAdapter iconAdapter = new VipOutIconAdapter(data.data.vip_introduce_outer, false);
                // A tap on an icon posts a ChatRequest for VipStubActivity on MessageBus, carrying
                // the whole response.
                iconAdapter.setOnIconActionListener(() -> {
                    ChatRequest chatRequest = new ChatRequest("/yueniao/VipStubActivity");
                    chatRequest.chatInfo = data;
                    MessageBus.post(chatRequest);
                });
                iconRecyclerView.setAdapter(iconAdapter);

                // Created after selectedPrice is set, with this activity as its PayConfig, and it
                // starts collapsed.
                payItemAdapter = new PayItemAdapter(DensityUtil.dp2px(40.0F), VipActivity.this);
                payItemAdapter.setCollapsed(true);
                payRecycler.setLayoutManager(new LinearLayoutManager(VipActivity.this));
                payRecycler.setAdapter(payItemAdapter);
            }

            @Override
            public void onError(Throwable t, RequestError error) {
                finish();
            }

            @Override
            public Class<GetGoodsListVipResponse> getResponseClass() {
                return GetGoodsListVipResponse.class;
            }
        });
    }

    /**
     * Link span for the agreement title: a click opens its URL in a WebViewFragment through
     * FragmentNavigator, and drawing removes the underline.
     */
    private class AgreementSpan extends URLSpan {
        public AgreementSpan(String url) {
            super(url);
        }

        @Override
        public void onClick(View widget) {
            FragmentNavigator.open(VipActivity.this, WebViewFragment.newInstance(this.getURL()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //ds就是设置超链接样式
            ds.setUnderlineText(false);//去掉超链接下划线
            ds.setColor(Color.parseColor(""));//设置超链接颜色
        }
    }
}
