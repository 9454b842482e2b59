/*
 * Shows a paged wallet history with balance figures, in one of two modes chosen by isWithdraw:
 * cash withdrawal to an Alipay account, or a bean mode whose main button opens an exchange screen.
 * Every resume triggers refresh, whose response fills the labels and records in okButton's
 * selected state whether an Alipay account and name are on file; the withdraw click reads that
 * state. Setting the account is a chain of two dialogs whose callbacks meet in onEditTextConfirm,
 * and tapping another user's record checks permission before onAccessResult opens that user's
 * page.
 */
package com.caldelia.tggy.business.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.dialog.EditTextDialogFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.user.UserFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.net.model.user.GetWalletInfoResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.widget.NextButton;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class BalanceFragment extends BasePagingRequestFragment<GetWalletInfoResponse.RootData.OrderData, GetWalletInfoResponse, SimpleItem<GetWalletInfoResponse.RootData.OrderData>, BalanceAdapter> implements EditTextDialogFragment.InputListener,
        AccessDialogFragment.ResultListener, SimpleAdapter.SimpleOnItemChildClickListener<GetWalletInfoResponse.RootData.OrderData>, MessageDialogFragment.ButtonListener {

    /**
     * Dialog tag for the account prompt, matched in onEditTextConfirm. It has the same text as
     * ALIPAY_ACCOUNT_KEY, but one names a dialog and the other a Bundle entry.
     */
    private static final String ALIPAY_ACCOUNT_TAG = "alipay_account";
    private static final String ALIPAY_ACCOUNT_KEY = "alipay_account";
    private static final String ALIPAY_NAME_KEY = "alipay_name";
    @BindView(R.id.balance_text_view)
    TextView balance_text_view;
    @BindView(R.id.withdraw_text_view)
    TextView withdraw_text_view;
    @BindView(R.id.description_text_view)
    TextView description_text_view;
    @BindView(R.id.alipay_text_view)
    TextView alipay_text_view;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.withdrawal)
    TextView withdrawal;
    @BindView(R.id.llalipay)
    LinearLayout llalipay;

    /**
     * Opens the first Alipay dialog with input capped at 20 characters. No args are passed because
     * the account is what is being asked for.
     */
    @OnClick(R.id.alipay_text_view)
    void alipay_text_view() {
        EditTextDialogFragment.Builder.create(ALIPAY_ACCOUNT_TAG, "请输入支付宝账号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setMaxLength(20)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, so the labels and list are fetched
        // again each time the screen comes back to the front.
        refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.GONE);
        adapter.setSimpleOnItemChildClickListener(this);
        // These two buttons are looked up by hand rather than bound, and okClickListener compares
        // the clicked view with okButton.
        okButton = view.findViewById(R.id.ok_gradient_button);
        rightButton = view.findViewById(R.id.rightOK);
        okButton.setOnClickListener(okClickListener);
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(true);
        rightButton.setVisibility(isWithdraw ? View.GONE : View.VISIBLE);
        if (isWithdraw) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            // In bean mode the right button only carries a notice that recharge is not open; no
            // click handler is attached to it here.
            rightButton.text_view.setText("暂不开放充值");
        }
        okButton.text_view.setText(isWithdraw ? R.string.withdrawcash : R.string.changeit);
        if (isWithdraw) {
            // Withdraw mode centers a 210dp button by giving it equal side margins of (display
            // width minus button width) / 2. For example, if 210dp is 630px on a 1080px display,
            // each margin is 225px. This applies only when the params support margins.
            view.post(() -> {
                ViewGroup.LayoutParams layoutParams = okButton.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    layoutParams.width = DensityUtils.dip2px(getContext(), 210);
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = (DensityUtils.getDisplayWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 210)) / 2;
                    okButton.requestLayout();
                }
            });
        }
        // Labels follow the mode: yuan figures for withdrawal, bean counts otherwise. The second
        // label reads "usable" for spending users and "withdrawable" for everyone else.
        count.setText(isWithdraw ? "总余额(元)" : "果豆(个)");
        withdrawal.setText(isWithdraw ? "可提现余额(元)" : UserSession.isSpendingUser() ? "可使用果豆(个)" : "可提现果豆(个)");
    }

    /**
     * Must hold its final value before onViewCreated, since labels, buttons and the request mode
     * are all read from it.
     */
    public boolean isWithdraw;
    NextButton okButton;
    NextButton rightButton;
    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == okButton) {
                // Only spending users or verified accounts may proceed. Others get a dialog tagged
                // "balance", whose OK button is handled in onOk.
                if (UserSession.isSpendingUser() || AccountManager.getInstance().isVerified()) {

                    if (isWithdraw) {
                        // Selected means onResponse or the name callback found an account and name
                        // on file. A successful withdrawal refreshes to show the new balance.
                        if (okButton.isSelected()) {
                            request(api.audioListApi.withdraw(), 1, response -> {
                                ToastHelper.toaster.show(context, "提现成功");
                                refresh();
                            }, null, null, null);
                        } else {
                            ToastHelper.toaster.show(context, "请设置提现支付宝账号");
                        }
                    } else {
                        // The withdrawable figure is passed on as "count". If the label is empty
                        // or not an integer, such as "12.50", parsing fails and 0 is sent.
                        int requiredCount = 0;
                        try {
                            requiredCount = Integer.parseInt(withdraw_text_view.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = FragmentNavigator.navigator.createIntent(getActivity(), null, ExchangeCoinFragment.class);
                        intent.putExtra("count", requiredCount);
                        FragmentNavigator.navigator.startActivity((Context) getActivity(), intent);
                    }
                } else {
                    MessageDialogFragment.Builder.create("balance", "认证后才可提现")
                            .setOk("立即认证")
                            .show(getChildFragmentManager(), null);
                }
            }
        }
    };


    @NonNull
    @Override
    protected BalanceAdapter createAdapter() {
        return new BalanceAdapter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.balance_fragment;
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.adapter_balance_empty_view;
    }

    @Override
    protected int getPageSize(@NonNull BaseFragment2.LoadParams params) {
        return 2;
    }

    @NonNull
    @Override
    protected SimpleItem<GetWalletInfoResponse.RootData.OrderData> createItem(@NonNull GetWalletInfoResponse.RootData.OrderData data) {
        return new SimpleItem<>(data);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected Observable<GetWalletInfoResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        // Sends mode 1 for withdrawal and 2 for beans, together with the paging values held by the
        // base class.
        return api.audioListApi.getWalletInfo(getPageIndex(), getPageSize(), isWithdraw ? 1 : 2);
    }

    @Override
    protected void onResponse(@NonNull GetWalletInfoResponse response, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onResponse(response, params);
        // After the base class handles the page, the three labels are filled. real_deposit_num is
        // the value okClickListener later parses in bean mode.
        balance_text_view.setText(response.data.deposit_num);
        withdraw_text_view.setText(response.data.real_deposit_num);
        description_text_view.setText(response.data.explain_msg);

        // Both account and name must be non-empty for the account to count as set; okButton's
        // selected state carries this result to the click handler.
        if (StringUtil.isEmpty(response.data.alipay_account) || StringUtil.isEmpty(response.data.alipay_name)) {
            alipay_text_view.setText("请设置提现支付宝账号");
            okButton.setSelected(false);
        } else {
            alipay_text_view.setText(response.data.alipay_account + "（" + response.data.alipay_name + "）");
            okButton.setSelected(true);
        }
    }

    @Override
    public boolean onOk(@NonNull String from, @NonNull Bundle args) {
        switch (from) {
            case "balance":
                FragmentNavigator.navigator.startFragment(this, AuthGuideFragment.class);
                break;
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String from, @NonNull Bundle args) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String from, @NonNull Bundle args) {
        return false;
    }

    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetWalletInfoResponse.RootData.OrderData> adapter, @NotNull View view, int position) {
        if (view.getId() == R.id.container_view) {
            SimpleItem<GetWalletInfoResponse.RootData.OrderData> item = adapter.getItem(position);
            GetWalletInfoResponse.RootData.OrderData data = item.getData();
            if (data != null) {
                if (StringUtil.isNotEmpty(data.peer_uid)) {
                    if (!StringUtil.isSame(data.peer_uid, AccountManager.getInstance().getUid())) {
                        request(api.audioListApi.getPermission(1, data.peer_uid, null), 1, response -> {
                            Bundle args = new Bundle();
                            args.putSerializable("uid", data.peer_uid);
                            AccessDialogFragment.Builder.create("user", response).setId(data.peer_uid).setDelayHint(true).show(getChildFragmentManager(), args);
                        }, null, null, null);
                    }
                }
            }
        }
    }

    @Override
    public void onEditTextConfirm(@NonNull String from, @NonNull String text, @NonNull Bundle args) {
        switch (from) {
            case ALIPAY_ACCOUNT_TAG: {// 输入支付宝账号回调
                // First step done: the typed account is stored under ALIPAY_ACCOUNT_KEY in the
                // Bundle given to the name dialog, which hands it back here as args.
                Bundle bundle = new Bundle();
                bundle.putString(ALIPAY_ACCOUNT_KEY, text);
                EditTextDialogFragment.Builder.create(ALIPAY_NAME_KEY, "请输入支付宝真实姓名")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setMaxLength(20)
                        .show(getChildFragmentManager(), bundle);
            }
            break;
            case ALIPAY_NAME_KEY: {// 输入支付宝姓名回调
                // If the saved account is missing or empty, nothing is sent. On success the label
                // and okButton are updated at once, without a refresh.
                String alipay_account = args.getString(ALIPAY_ACCOUNT_KEY);
                if (StringUtil.isNotEmpty(alipay_account)) {
                    request(api.audioListApi.setAlipayAccount(alipay_account, text), 1, response -> {
                        ToastHelper.toaster.show(context, "设置成功");
                        alipay_text_view.setText(alipay_account + "（" + text + "）");
                        okButton.setSelected(true);
                    }, null, null, null);
                }
            }
            break;
        }
    }

    @Override
    public void onDialogCancel(@NonNull String from, @NonNull Bundle args) {

    }

    @Override
    public void onAccessResult(@NonNull String from, @NonNull GetPermissionResponse result, @NonNull Bundle args) {
        // Reads back the uid placed in args by onItemChildClick and, when it is present, launches
        // the user page with the permission result.
        if ("user".equals(from)) {
            String uid = args.getString("uid");
            if (StringUtil.isNotEmpty(uid)) {
                FragmentNavigator.navigator.launch(this, UserFragment.a(uid, result));
            }
        }
    }
}
