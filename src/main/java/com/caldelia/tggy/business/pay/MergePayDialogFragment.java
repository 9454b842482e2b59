/*
 * Bottom-anchored payment dialog that lists payment methods, shows the amount still owed after a
 * deposit is subtracted, and pays either from the account balance or through PayHelper. The static
 * show methods pack the parameters into arguments, onReadArguments restores them, and
 * onDialogCreated builds the adapter and PayHelper that the click handler, onResume and the amount
 * refresh depend on. A balance payment chains two requests, creating the order and then checking
 * it, reporting statistics at each step and posting a PayResultEvent with the outcome. onEvent
 * closes the dialog when a successful PayResultEvent reaches it.
 */
package com.caldelia.tggy.business.pay;

import com.business.util.DpUtils;
import com.business.util.NumberUtils;
import com.business.util.ToastUtils;
import com.business.event.EventBus;
import com.business.event.BaseEvent;
import com.business.network.ResponseCallback;
import com.business.router.RouteRequest;
import com.business.stats.EventParams;
import com.business.stats.EventSender;
import com.business.stats.EventTracker;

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

import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.PayItemAdapter;
import com.caldelia.tggy.activity.ui.wiget.PayItemView;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.stats.ChannelUtils;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;
import com.business.network.RequestError;

import java.util.HashMap;
import java.util.Locale;

public final class MergePayDialogFragment extends BaseDialogFragment implements PayItemAdapter.OnPayItemChangeListener {

    private static final String KEY_RELATED_UID = "related_uid";
    private static final String KEY_IS_VIP_TYPE = "is_vip_type";
    private static final String KEY_MONEY = "money";
    private static final String KEY_ORDER_TYPE = "order_type";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_REAL_DEPOSIT_NUM = "KEY_REAL_DEPOSIT_NUM";
    private static final String KEY_PAY_SCENE = "KEY_PAY_SCENE";
    @BindView(R.id.pay_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.money_text_view)
    TextView money_text_view;
    /**
     * Looked up once in onAttach and kept only if nothing was assigned before.
     */
    private PayCallback callback;
    private PayHelper payHelper;
    private String relatedUid;
    private PayItemAdapter adapter;
    private float money;
    private int orderType;
    private String content;
    private boolean isVipType;
    /**
     * Never read or written anywhere in the dialog's own code.
     */
    private boolean isLoading = false;
    private String realDepositNum;
    /**
     * Starts as the default scene, but onReadArguments overwrites it with whatever string the
     * arguments hold, including null.
     */
    private String payScene = PayHelper.SCENE_DEFAULT;
    /**
     * Set on the instance before show, and read by getLayoutId and onDialogCreated to choose the
     * titled layout and fill its title.
     */
    private String title;
    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public int getDialogStyle() {
        return 2;
    }

    /**
     * Entry point for opening the dialog: stores every value except title in the arguments Bundle,
     * shows the dialog under the class name as tag, and records an analytics entry with the title
     * and order type.
     */
    public static void showPayDialog(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType,
                                     @Nullable String relatedUid, @Nullable String content, String realDepositNum, String payScene, String title) {
        MergePayDialogFragment dialogFragment = new MergePayDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putFloat(KEY_MONEY, money);
        arguments.putInt(KEY_ORDER_TYPE, orderType);
        arguments.putBoolean(KEY_IS_VIP_TYPE, isVipType);
        arguments.putString(KEY_RELATED_UID, relatedUid);
        arguments.putString(KEY_CONTENT, content);
        arguments.putSerializable(KEY_REAL_DEPOSIT_NUM, realDepositNum);
        arguments.putString(KEY_PAY_SCENE, payScene);
        dialogFragment.setArguments(arguments);
        dialogFragment.title = title;
        dialogFragment.show(fragmentManager, MergePayDialogFragment.class.getName());
        Analytics.getInstance().record("userDetailFragment", title, "" + orderType);
    }

    /**
     * Passes an empty title, so getLayoutId picks the plain layout and no title or VIP jump
     * listener is set up.
     */
    public static void showPayDialogWithoutTitle(@NonNull FragmentManager fragmentManager, float money, int orderType, boolean isVipType, @Nullable String relatedUid, @Nullable String content, String realDepositNum, String payScene) {
        showPayDialog(fragmentManager, money, orderType, isVipType, relatedUid, content, realDepositNum, payScene, "");
    }

    @Override
    protected int getLayoutId() {
        // The title decides the layout: null or empty gives the plain layout, any other text gives
        // the titled one.
        return TextUtils.isEmpty(title) ? R.layout.pay_dialog_fragment : R.layout.pay_dialog_title_fragment;
    }

    /**
     * 框架调用,用于填入业务所需参数
     * @param args 存放参数的bundle
     */
    @Override
    protected void onReadArguments(@NonNull Bundle args) {
        super.onReadArguments(args);
        money = args.getFloat(KEY_MONEY);
        orderType = args.getInt(KEY_ORDER_TYPE);
        isVipType = args.getBoolean(KEY_IS_VIP_TYPE);
        relatedUid = args.getString(KEY_RELATED_UID);
        content = args.getString(KEY_CONTENT);
        realDepositNum = args.getString(KEY_REAL_DEPOSIT_NUM);
        // A missing key yields null here, replacing the default scene; the VIP check in
        // onDialogCreated then fails and the scene is reported as "null".
        payScene = args.getString(KEY_PAY_SCENE);
    }

    @Override
    protected void onDialogCreated(@NonNull Dialog dialog) {
        super.onDialogCreated(dialog);
        // Full width, content height and bottom gravity make the window sit along the bottom of
        // the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            window.setAttributes(p);
        }
        // The fragment registers itself as the change listener, so picking another payment item
        // calls onPayItemChanged and refreshes the amount.
        adapter = new PayItemAdapter(DpUtils.dp2px(60.0F), true, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Created here, so onResume and the non-balance branch of the click handler rely on the
        // dialog having been created first.
        payHelper = new PayHelper(getBaseActivity());
        if (PayHelper.SCENE_VIP.equals(payScene)) {
            dialog.findViewById(R.id.jump_vip).setVisibility(View.VISIBLE);
        }
        // Only layouts that contain a close button reach the title and VIP-jump setup; the jump
        // view is made visible for the VIP scene above, but it gets its click listener only when a
        // title is also present.
        if (dialog.findViewById(R.id.iv_close)!= null) {
            dialog.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
            if (!TextUtils.isEmpty(title)) {
                TextView tv_title = dialog.findViewById(R.id.title);
                tv_title.setText(title);

                dialog.findViewById(R.id.jump_vip).setOnClickListener(v -> {
                    RouteRequest request = new RouteRequest("/yueniao/VipActivity");
                    request.pageId = "62";
                    Router.open(request);
                });
            }
        }
        updateMoneyText();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onPayItemChanged(PayItemView pay) {
        updateMoneyText();
    }

    private void updateMoneyText() {
        // Skips the update until onDialogCreated has built the adapter.
        if (adapter != null) {
            // Subtracts the deposit from the full price and clamps at zero: money 30 with deposit
            // "10" gives 20, and money 5 with deposit "10" gives 0.
            float v = NumberUtils.parseFloat(realDepositNum);
            float realMoney = Math.max(0f, money - v);
            money_text_view.setText(String.format(Locale.getDefault(), "", Float.valueOf(realMoney)));
        }
    }

    @OnClick(R.id.money_text_view)
    void ok_gradient_button() {
        if (adapter.isBalanceSelected()) {
            EventTracker.getInstance().reportClick("1065", EventParams.create().put("position", "3").put("type", String.valueOf(orderType)));
            reportOrderEvent("1");
            // First request creates the balance order; only on its success is the deposit order
            // checked, so a failed creation reports a failure event and goes no further.
            sendRequest(1, api.payApi.createBalanceOrder(relatedUid, orderType),
                    new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            reportOrderEvent("2");
                            // Steps "2" and "3" are reported together once the order exists; step
                            // "3" also triggers the second tracking event in reportOrderEvent.
                            reportOrderEvent("3");
                            reportPayEvent(orderType, "yue_pay_xiadang_success");
                            sendRequest(1, api.payApi.checkDepositOrder(orderType), new ResponseCallback<CheckDespoitOrderResponse>() {
                                @Override
                                public void onSuccess(CheckDespoitOrderResponse response) {
                                    reportPayEvent(orderType, "yue_pay_success");
                                    ToastUtils.show("");
                                    dismissAllowingStateLoss();
                                    // Result 1 marks success for payment type 3; the failure
                                    // branch below posts the same event with result 2 and leaves
                                    // the dialog open.
                                    EventBus.post(new PayResultEvent(3, 1, payScene));
                                }

                                @Override
                                public Class<CheckDespoitOrderResponse> getResponseClass() {
                                    return CheckDespoitOrderResponse.class;
                                }

                                @Override
                                public void onFailure(Throwable t, RequestError errorData) {
                                    reportPayEvent(orderType, "yue_pay_fail");
                                    EventBus.post(new PayResultEvent(3, 2, payScene));
                                }
                            });
                        }

                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onFailure(Throwable t, RequestError errorData) {
                            reportPayEvent(orderType, "yue_pay_xiadang_fail");
                        }
                    });
        } else {
            // Every other selection goes through PayHelper, with the flag telling it whether the
            // alternative method was chosen; the click is reported afterwards with position "2"
            // for that method and "1" otherwise.
            payHelper.pay(adapter.isOtherPaySelected(), isVipType, orderType, money, relatedUid,
                    null, payScene, 1);
            EventTracker.getInstance().reportClick("1065", EventParams.create().put("position", adapter.isOtherPaySelected() ? "2" : "1").put("type", String.valueOf(orderType)));
        }
    }

    /**
     * Builds the "newPay" statistics map with the balance pay type, a zero web-pay flag and the
     * install channel, plus the step name passed in.
     */
    private void reportPayEvent(int orderType, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderType", String.valueOf(orderType));
        map.put("payType", "yuepay");
        map.put("type", type);
        map.put("isWebPay", String.valueOf(0));
        map.put("channel", ChannelUtils.getChannel());
        EventSender.send("newPay", map);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (callback == null) {
            callback = findCallback(PayCallback.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs payHelper to exist, which holds only once onDialogCreated has run.
        payHelper.onPageResume(orderType);
    }

    @Override
    public String getPageId() {
        return "62";
    }

    /**
     * Only PayResultEvent is handled here; on result 1 the dialog closes with state loss allowed,
     * and any other result only shows a toast.
     */
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event instanceof PayResultEvent) {
            PayResultEvent payResultEvent = (PayResultEvent) event;
            ToastUtils.show(payResultEvent.result == 1 ? "" : "");
            if (payResultEvent.result == 1) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Resolved in onAttach through findCallback; the dialog's own code never invokes it.
     */
    public interface PayCallback {
        void onSuccess();
    }

    @Override
    public String getDepositNum() {
        return realDepositNum;
    }

    /**
     * Always sends event "10001" carrying the step, order type, login state, pay type "4" and
     * scene; when the step is "3" it also sends "10002" with the same fields.
     */
    private void reportOrderEvent(String type) {
        EventTracker.getInstance().reportEvent("10001",
                EventParams.create().put("type", type).put("orderType", String.valueOf(orderType))
                        .put("", AccountManager.getInstance().isLoggedIn() ? "1" : "2")
                        .put("payType", "4")
                        .put("scene", String.valueOf(payScene)));
        if (TextUtils.equals(type, "3")) {
            EventTracker.getInstance().reportEvent("10002",
                    EventParams.create().put("type", type).put("orderType", String.valueOf(orderType))
                            .put("", !AccountManager.getInstance().isLoggedIn() ? "2" : "1")
                            .put("payType", "4")
                            .put("scene", String.valueOf(payScene)));
        }

    }
}
