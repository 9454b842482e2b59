/*
 * Bottom dialog that pays for an order with coins. show packs orderType, fileUrl and peerUid into
 * the arguments, and setupDialog reads them back and sets the window to full width at the bottom.
 * Each onResume asks checkCoin for the balance and price and shows them; sure then either sends
 * the user to recharge or calls payCoin. On a successful payment the host's PaySuccessListener,
 * looked up in onAttach, is told and the dialog closes.
 */
package com.caldelia.tggy.business.pay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.wallet.CoinRechargeFragment;
import com.caldelia.tggy.core.util.AppContext;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.CheckCoinResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.view.widget.NextButton;

public class PayCoinDialogFragment extends BaseDialogFragment implements MessageDialogFragment.ButtonListener {
    private static final String ORDER_TYPE_KEY = "order_type";
    private static final String FILE_URL_KEY = "file_url";
    private static final String PEER_UID_KEY = "peerUid";
    private static final String NOT_BALANCE_ACTION = "notbalance";

    private int orderType;
    private String fileUrl;
    private String peerUid;

    /**
     * Last checkCoin result; sure reads it to choose between recharge and payment, and treats null
     * as nothing to pay for.
     */
    private CheckCoinResponse checkCoinResponse;

    @BindView(R.id.userCoin)
    TextView userCoin;
    @BindView(R.id.useType)
    TextView useType;
    @BindView(R.id.useCount)
    TextView useCount;
    @BindView(R.id.excharge)
    TextView excharge;
    @BindView(R.id.sure)
    NextButton sure;

    private PaySuccessListener successListener;

    public static void show(@NonNull FragmentManager fragmentManager, int orderType, String fileUrl, String peerUid) {
        PayCoinDialogFragment fragment = new PayCoinDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE_KEY, orderType);
        bundle.putString(FILE_URL_KEY, fileUrl);
        bundle.putString(PEER_UID_KEY, peerUid);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, PayCoinDialogFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_pay_coin;
    }

    @OnClick(R.id.excharge)
    void excharge() {
        Analytics.eventTracker.track("event_name_pay_coin", "click_pay_coin_by_excharge");
        FragmentNavigator.navigator.navigate(getActivity(), CoinRechargeFragment.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // May be null, and sure checks for that before calling it.
        successListener = getCallback(PaySuccessListener.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is fetched again when the user comes back from the
        // recharge screen.
        loadCoinInfo(orderType, fileUrl);
    }

    @OnClick(R.id.sure)
    void sure() {
        Analytics.eventTracker.track("event_name_pay_coin", "click_pay_coin_by_order");
        if (checkCoinResponse != null) {
            // Example: with coin_num 30 and price 50 the user gets a toast and is sent to recharge
            // after 500 ms; with coin_num 50 and price 50 the payment goes ahead.
            if (checkCoinResponse.data.coin_num < checkCoinResponse.data.price) {
                ToastHelper.toaster.show(AppContext.get(), "果豆不足，请充值", false);
                ToastHelper.toaster.getHandler().postDelayed(() -> {
                    FragmentNavigator.navigator.navigate(getActivity(), CoinRechargeFragment.class);
                    Analytics.eventTracker.track("event_name_pay_coin_dialog", "click_pay_coin_by_excharge");
                }, 500);
            } else {
                request(api.userApi.payCoin(orderType, fileUrl, peerUid), 0, response -> {
                    ToastHelper.toaster.show(getActivity(), response.msg);
                    if (successListener != null) {
                        successListener.onSuccess();
                    }
                    dismiss();
                }, e -> {
                    ToastHelper.toaster.show(getActivity(), "支付失败");
                }, null, null);
            }
        } else {
            // No coin info has arrived yet, or the check failed, so the dialog just closes.
            dismiss();
        }
    }

    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        if (UserSession.isLoggedIn()) { // 如果登录了，则上报埋点
            Analytics.pageTracker.enter(Analytics.pageTracker.DEFAULT_PAGE);
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getInt(ORDER_TYPE_KEY, 0);
            fileUrl = arguments.getString(FILE_URL_KEY, "");
            peerUid = arguments.getString(PEER_UID_KEY, "");
        } else {
            // dismiss does not return from this method, so the window setup below still runs.
            dismiss();
        }

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    private void loadCoinInfo(int orderType, String fileUrl) {
        request(api.userApi.checkCoin(orderType, fileUrl), 0, response -> {
            // The response is stored before the null check, so a null response also leaves
            // checkCoinResponse null for sure.
            this.checkCoinResponse = response;
            if (response == null || response.data == null) {
                dismiss();
            } else {
                userCoin.setText(response.data.coin_num + "果豆");
                useType.setText(response.data.goods_name);
                useCount.setText(response.data.price + "果豆");
            }
        }, e -> dismiss(), null, null);
    }

    @Override
    public boolean onOk(@NonNull String action, @NonNull Bundle bundle) {
        if (TextUtils.equals(action, NOT_BALANCE_ACTION)) {
            FragmentNavigator.navigator.navigate(getActivity(), CoinRechargeFragment.class);
        }
        // Tracked for every action, not only NOT_BALANCE_ACTION.
        Analytics.eventTracker.track("event_name_pay_coin_dialog", "click_pay_coin_by_excharge");
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String action, @NonNull Bundle bundle) {
        Analytics.eventTracker.track("event_name_pay_coin_dialog", "click_cancel");
        return true;
    }

    @Override
    public boolean onThird(@NonNull String action, @NonNull Bundle bundle) {
        return true;
    }

    public interface PaySuccessListener {
        void onSuccess();
    }
}
