/*
 * Shows a bottom payment sheet for an order and carries out the payment the user picks. The static
 * show methods pack the order into fragment arguments, and readArguments unpacks them.
 * configureDialog builds the option list, which reads the balance and pay mode back through the
 * PayConfig methods. The confirm button either pays from the wallet balance with two chained
 * requests or hands off to PayManager. A PayResultEvent with result 1 tells the host through
 * PaySuccessListener and closes the sheet.
 */
package com.caldelia.tggy.business.pay;

import com.business.router.ChatRequest;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.network.NetworkClient;
import com.business.stats.EventReporter;
import com.business.stats.ParamBuilder;
import com.business.stats.StatsAgent;
import com.business.event.EventBus;
import com.business.event.BaseEvent;
import com.business.util.DensityUtil;
import com.business.util.StringUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.PayItemAdapter;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.channel.ChannelHelper;
import com.caldelia.tggy.net.request.user.BalanceRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class PayDialogFragment extends BaseDialogFragment implements PayItemAdapter.PayConfig {

    private static final String ARG_REAL_DEPOSIT_NUM = "KEY_REAL_DEPOSIT_NUM";
    private static final String ARG_MONEY = "money";
    private static final String ARG_ORDER_TYPE = "order_type";
    private static final String ARG_RELATED_UID = "related_uid";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_PAY_SCENE = "KEY_PAY_SCENE";
    private static final String ARG_IS_VIP_TYPE = "is_vip_type";
    private boolean isPaying = false;

    /**
     * 付款金额
     */
    private float money;

    private int orderType;

    private String relatedUid;

    private String content;

    /**
     * 用于表示是否为开通VIP的支付
     */
    private boolean isVipType;

    /**
     * Kept as the raw string from the arguments; getPayMode parses it and getBalance returns it
     * unchanged.
     */
    private String realDepositNum; //现有充值余额
    private String title;
    /**
     * Replaced by whatever readArguments finds under ARG_PAY_SCENE, which is null if a caller
     * passed null.
     */
    private String payScene = PayManager.DEFAULT_SCENE;
    private PaySuccessListener paySuccessListener;
    /**
     * Both stay null until configureDialog runs; ok_gradient_button and onResume dereference them.
     */
    private PayManager mPayManager;
    private PayItemAdapter mPayItemAdapter;
    @BindView(R.id.money_text_view)
    TextView money_text_view;
    @BindView(R.id.pay_recycler)
    RecyclerView recyclerView;

    /**
     * Same as showPayDialogWithTitle with an empty title, so the plain layout is used.
     */
    public static void showPayDialog(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType, @Nullable String relatedUid, @Nullable String content, String realDepositNum, String payScene) {
        showPayDialogWithTitle(fragmentManager, money, orderType, isVipType, relatedUid, content, realDepositNum, payScene, "");
    }

    /**
     * For callers that do not know the balance: the wallet's balance is asked first, and the sheet
     * offers it when it is known.
     */
    public static void show(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType, @Nullable String relatedUid, @Nullable String content) {
        // The dialog is shown only after this reply arrives, whether it succeeds or fails.
        NetworkClient.request(new BalanceRequest(0, 1), new ResponseCallback<GetWalletInfoResponse>() {
            @Override
            public Class<GetWalletInfoResponse> getResponseClass() {
                return GetWalletInfoResponse.class;
            }

            @Override
            public void onSuccess(GetWalletInfoResponse response) {
                String balance = response.data != null ? response.data.real_deposit_num : null;
                // The reply can come after the host is gone; a destroyed manager would fail the
                // show call, so it is skipped.
                if (!fragmentManager.isDestroyed()) {
                    showPayDialog(fragmentManager, money, orderType, isVipType, relatedUid, content, balance, PayManager.DEFAULT_SCENE);
                }
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                if (!fragmentManager.isDestroyed()) {
                    // On failure the sheet still opens, but with a null balance.
                    showPayDialog(fragmentManager, money, orderType, isVipType, relatedUid, content, null, PayManager.DEFAULT_SCENE);
                }
            }
        });
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType, @Nullable String relatedUid, String title) {
        showPayDialogWithTitle(fragmentManager, money, orderType, isVipType, relatedUid, null, null, PayManager.DEFAULT_SCENE, title);
    }

    /**
     * Every entry point ends here; each value goes into the argument bundle so readArguments can
     * restore it.
     */
    public static void showPayDialogWithTitle(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType, @Nullable String relatedUid, @Nullable String content, String realDepositNum, String payScene, String title) {
        PayDialogFragment fragment = new PayDialogFragment();
        Bundle args = new Bundle();
        args.putFloat(ARG_MONEY, (float) money);
        args.putInt(ARG_ORDER_TYPE, orderType);
        args.putBoolean(ARG_IS_VIP_TYPE, isVipType);
        args.putString(ARG_RELATED_UID, relatedUid);
        args.putString(ARG_CONTENT, content);
        args.putSerializable(ARG_REAL_DEPOSIT_NUM, realDepositNum);
        args.putString(ARG_PAY_SCENE, payScene);
        fragment.setArguments(args);
        // Unlike the other values, the title is set on the new instance and not stored in the
        // bundle; getLayoutResId and configureDialog read it from this field.
        fragment.title = title;
        fragment.show(fragmentManager, PayDialogFragment.class.getName());
    }

    /**
     * Balance payment takes two steps: placing the order, then checking the deposit order. Only
     * when both succeed is the sheet closed and a result event posted.
     */
    @OnClick(R.id.ok_gradient_button)
    void ok_gradient_button() {
        //提交支付信息
        if (mPayItemAdapter.isBalanceSelected()) {
            StatsAgent.getInstance().trackEvent("1065", ParamBuilder.create().put("position", "3").put("type", String.valueOf(orderType)));
            reportPayEvent("1");
            requestWithLoading(
                    1, eventBus.api.payByBalance(relatedUid, orderType),
                    new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public void onError(Throwable e, RequestError error) {
                            trackYuePayResult(orderType, "yue_pay_xiadang_fail");
                        }

                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse data) {
                            reportPayEvent("2");
                            // Result code "3" also sends the extra event in reportPayEvent, so a
                            // successful order sends "10001" twice and "10002" once.
                            reportPayEvent("3");
                            trackYuePayResult(orderType, "yue_pay_xiadang_success");
                            requestWithLoading(
                                    1, eventBus.api.checkDepositOrder(orderType),
                                    new ResponseCallback<CheckDespoitOrderResponse>() {
                                        @Override
                                        public void onError(Throwable e, RequestError error) {
                                            trackYuePayResult(orderType, "yue_pay_fail");
                                            // This failure is posted as an event rather than
                                            // handled here, so handleMainEvent decides what the
                                            // user sees.
                                            EventBus.post(new PayResultEvent(3, 2, payScene));
                                        }

                                        @Override
                                        public Class<CheckDespoitOrderResponse> getResponseClass() {
                                            return CheckDespoitOrderResponse.class;
                                        }

                                        @Override
                                        public void onSuccess(CheckDespoitOrderResponse data) {
                                            trackYuePayResult(orderType, "yue_pay_success");
                                            ToastUtil.show("");
                                            dismissAllowingStateLoss();
                                            EventBus.post(new PayResultEvent(3, 1, payScene));
                                        }
                                    }
                            );
                        }
                    }
            );
        } else {
            // Any option that is not the balance goes through PayManager; the WeChat flag picks
            // between the two external methods.
            mPayManager.pay(
                    mPayItemAdapter.isWechatSelected(),
                    isVipType,
                    orderType,
                    money, relatedUid,
                    content,
                    payScene
            );
            // Position "2" marks WeChat and "1" the other external method; the balance branch
            // sends "3".
            StatsAgent.getInstance().trackEvent("1065",
                    ParamBuilder.create().put("position", mPayItemAdapter.isWechatSelected() ? "2" : "1").put("type", String.valueOf(orderType)));

        }

    }

    /**
     * Sends "10001" for every result code and also sends "10002" when the code is "3". Both events
     * carry the login state as "1" or "2" and a fixed payType of "4".
     */
    private void reportPayEvent(String result) {
        StatsAgent.getInstance().track("10001", ParamBuilder.create()
                .put("type", result)
                .put("orderType", String.valueOf(orderType))
                .put("", AccountManager.getInstance().isLoggedIn() ? "1" : "2")
                .put("payType", "4")
                .put("scene", String.valueOf(payScene)));
        if (TextUtils.equals(result, "3")) {
            StatsAgent.getInstance().track("10002", ParamBuilder.create()
                    .put("type", result)
                    .put("orderType", String.valueOf(orderType))
                    .put("", !AccountManager.getInstance().isLoggedIn() ? "2" : "1")
                    .put("payType", "4")
                    .put("scene", String.valueOf(payScene)));
        }
    }

    @Override
    protected int getLayoutResId() {
        // A non-empty title picks the layout that has a title view; configureDialog fills that
        // view when the title is set.
        return TextUtils.isEmpty(title) ? R.layout.pay_dialog_fragment : R.layout.pay_dialog_title_fragment;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {

        super.configureDialog(dialog);
        // Money is cast to int before formatting, so 9.9 becomes 9.
        money_text_view.setText(String.format(Locale.getDefault(), "", (int) money));
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrib = window.getAttributes();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen width and
            // is only as tall as its content, anchored at the bottom.
            attrib.width = -1; // 设置 Dialog 大小
            attrib.height = -2;
            attrib.gravity = Gravity.BOTTOM;
            window.setAttributes(attrib);
        }
        // Passing this as the PayConfig lets the adapter ask getPayMode and getBalance which
        // option to offer.
        mPayItemAdapter = new PayItemAdapter(DensityUtil.dpToPx(60.0F), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mPayItemAdapter);
        mPayManager = new PayManager(getHostActivity());
        // The VIP link shows only in the VIP scene, but its click handler is set only when a title
        // exists. In the VIP scene without a title, the link is visible but does nothing.
        if (PayManager.VIP_SCENE.equals(payScene)) {
            dialog.findViewById(R.id.jump_vip).setVisibility(View.VISIBLE);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClicked(v));
        if (!TextUtils.isEmpty(title)) {
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            dialog.findViewById(R.id.jump_vip).setOnClickListener(v -> {
                ChatRequest request = new ChatRequest("/yueniao/VipActivity");
                request.target2 = "62";
                com.business.router.Router.open(request);
            });
        }
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Missing keys fall back to Bundle defaults: 0 for money and order type, false for the VIP
        // flag and null for the strings.
        money = arguments.getFloat(ARG_MONEY);
        orderType = arguments.getInt(ARG_ORDER_TYPE);
        isVipType = arguments.getBoolean(ARG_IS_VIP_TYPE);
        relatedUid = arguments.getString(ARG_RELATED_UID);
        content = arguments.getString(ARG_CONTENT);
        realDepositNum = arguments.getString(ARG_REAL_DEPOSIT_NUM);
        payScene = arguments.getString(ARG_PAY_SCENE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener already set is kept; otherwise the host must provide one.
        if (paySuccessListener == null) {
            paySuccessListener = requireHost(PaySuccessListener.class);
        }
    }

    /**
     * Returns 2 when the balance parses to 0, 0 when it covers the price and 1 when it falls
     * short. For example, with money 25, a balance of "30" gives 0, "10" gives 1 and "0" gives 2.
     */
    @Override
    public int getPayMode() {
        float realNum = StringUtil.toFloat(realDepositNum);
        if (realNum == 0) {
            return 2;
        } else {
            return realNum >= money ? 0 : 1;
        }
    }

    @Override
    public String getBalance() {
        return realDepositNum;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so an order paid elsewhere while the sheet was in the background
        // is checked again when it returns.
        mPayManager.checkOrderStatus(orderType);
    }

    @Override
    public String getCacheKey() {
        return "62";
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        if (event instanceof PayResultEvent) {
            PayResultEvent pay = (PayResultEvent) event;
            // Any result except 1 only shows a toast and leaves the sheet open for another try.
            ToastUtil.show(pay.result == 1 ? "" : "");
            if (pay.result == 1) {
                if (paySuccessListener != null) paySuccessListener.onSuccess();
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Sent in addition to the StatsAgent events, tagged with the order type, the status string,
     * isWebPay "0" and the build channel.
     */
    private void trackYuePayResult(int orderType, String livingPayStatus) {
        Map<String, Object> events = new HashMap<>();
        events.put("orderType", String.valueOf(orderType));
        events.put("payType", "yuepay");
        events.put("type", livingPayStatus);
        events.put("isWebPay", String.valueOf(0));
        events.put("channel", ChannelHelper.getChannel());//渠道
        EventReporter.report("newPay", events);
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    /**
     * The host's success callback, looked up in onAttach and called once a PayResultEvent reports
     * result 1.
     */
    public interface PaySuccessListener {
        void onSuccess();
    }

    /** The pay sheet's host under the name the fragment screens use: told when the order is paid. */
    public interface PayResultListener extends PaySuccessListener {
    }
}
