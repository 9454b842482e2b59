/*
 * Shows one wallet page, in either cash mode or the other mode chosen by isCashMode, as a paged
 * list of order records under a header with balances, the bound alipay account and a withdraw
 * button. Each load goes through loadWalletInfo, which asks for the page at getNextOffset();
 * onResume, onRefresh and a successful account bind call resetOffset() first, so those loads start
 * again from offset 0. onResponse fills the header, keeps the response in walletInfo for the
 * withdraw checks, and adds a footer spacer once. PayEditDialog reads and writes the account
 * through payEditListener. SpecialCommonDialogFragment reports back through the DismissCallback
 * methods.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import com.business.router.ChatRequest;
import com.business.stats.StatParams;
import com.business.stats.StatsAgent;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.router.ChatLauncher;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;

import org.jetbrains.annotations.NotNull;

public final class BalanceFragment extends BasePagingRequestFragment<GetWalletInfoResponse.RootData.OrderData, GetWalletInfoResponse
        , SimpleItem<GetWalletInfoResponse.RootData.OrderData>, BalanceAdapter>
        implements SimpleAdapter.OnItemChildClickListener2<GetWalletInfoResponse.RootData.OrderData>, SpecialCommonDialogFragment.DismissCallback {

    @BindView(R.id.balance_text_view)
    TextView balance_text_view;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.withdraw_text_view)
    TextView withdraw_text_view;
    @BindView(R.id.description_text_view)
    TextView description_text_view;

    @BindView(R.id.alipay_input)
    TextView llalipay;

    @BindView(R.id.tv_withdraw)
    TextView tvWithDraw;

    @BindView(R.id.balance_top_bg)
    ImageView topBg;

    @BindView(R.id.mx_txt)
    TextView mxTxt;

    @BindView(R.id.withdrawal)
    TextView withdrawal;

    /**
     * Chooses the mode: it sets the type sent to getWalletInfo (1 or 2), the stat "position" ("1"
     * or "2"), the button and label texts, and the flag passed to ExchangeActivity. It is read in
     * onViewCreated, so it must be set before the view is created.
     */
    public boolean isCashMode = false;

    /**
     * The latest wallet response, or null until the first load succeeds; the withdraw click checks
     * it before opening the exchange screen.
     */
    private GetWalletInfoResponse walletInfo;
    /**
     * Holds the values PayEditDialog pre-fills through getAccount/getName; onSubmit and onResponse
     * both overwrite them.
     */
    private String alipayAccount;
    private String alipayName;

    private PayEditDialog.Callback payEditListener = new PayEditDialog.Callback() {
        @Override
        public String getAccount() {
            return alipayAccount;
        }

        @Override
        public String getName() {
            return alipayName;
        }

        @Override
        public void onSubmit(final String name, final String account) {
            // The typed values are stored before validation, so reopening the dialog shows them
            // again even when the submit is rejected.
            alipayAccount = account;
            alipayName = name;

            // Only the case where both fields are empty is rejected here; one empty field still
            // goes to bindAlipay.
            if (TextUtils.isEmpty(account) && TextUtils.isEmpty(name)) {
                ToastUtil.show("");
                return;
            }
            requestWithLoading(REQUEST_ALIPAY_BIND, eventBus.api.bindAlipay(account, name), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    ToastUtil.show("");

                    if (TextUtils.isEmpty(account) && TextUtils.isEmpty(name)) {
                        return;
                    }
                    // After a successful bind, the label shows the new values at once, and the
                    // offset is reset so the reload starts again from the first page.
                    llalipay.setText(account + "  " + name + "  ");
                    resetOffset();
                    loadWalletInfo();
                }

                // A failed bind does nothing here, but alipayAccount and alipayName keep the
                // rejected input.
                @Override
                public void onError(Throwable error, RequestError requestError) {

                }
            });
        }
    };

    @Override
    public StatParams getStatListener() {
        // The position sent with stats events is "1" in cash mode and "2" otherwise.
        return StatParams.builder().put("position", isCashMode ? "1" : "2");
    }

    private View.OnClickListener withdrawClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The checks run in order: an account that is neither authenticated nor verified gets
            // a dialog that leads to the auth guide; then missing wallet data; then a missing
            // account or name; only after all of these pass does ExchangeActivity open.
            if (view == tvWithDraw) {
                if (!Gender.isAuthenticated() && !AccountManager.getInstance().verified) {
                    // This fragment is passed as the dialog's DismissCallback, so pressing OK
                    // reaches shouldDismissOnOk.
                    SpecialCommonDialogFragment.Builder.create("",
                            new SpannableStringBuilder("\u8ba4\u8bc1\u540e\u624d\u53ef\u63d0\u73b0")).setOk("").show(getFragmentManager(), BalanceFragment.this);
                } else if (walletInfo == null || walletInfo.data == null) {
                    ToastUtil.show("");
                } else if (TextUtils.isEmpty(walletInfo.data.alipay_account) || TextUtils.isEmpty(walletInfo.data.alipay_name)) {
                    ToastUtil.show("\u8bf7\u8bbe\u7f6e\u6b63\u786e\u7684\u652f\u4ed8\u5b9d\u8d26\u53f7\u548c\u6635\u79f0");
                } else {
                    // ExchangeActivity receives the mode in target and the whole last wallet
                    // response in target2.
                    ChatRequest request = new ChatRequest("/yueniao/ExchangeActivity");
                    request.target = isCashMode;
                    request.target2 = walletInfo;
                    ChatLauncher.launch(request);
                }
            }

        }
    };

    @NonNull
    @Override
    protected SimpleItem<GetWalletInfoResponse.RootData.OrderData> convertItem(@NonNull GetWalletInfoResponse.RootData.OrderData data) {
        return new SimpleItem<>(data);
    }


    @Override
    public String getStatPageName() {
        return "25";
    }


    @Override
    protected void onLoadMore2() {
        loadWalletInfo();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }


    @Override
    protected String getPageName() {
        return BalanceFragment.class.getSimpleName() + "_" + (isCashMode ? "" : "");
    }


    @Override
    public void onResume() {
        // Reloads from offset 0 each time the fragment resumes, so the balances are current again,
        // for example after returning from ExchangeActivity.
        super.onResume();
        resetOffset();
        loadWalletInfo();
    }

    @Override
    protected boolean isRefreshRequest() {
        // A load counts as a refresh exactly when it starts at offset 0, which is what the
        // resetOffset() calls before loadWalletInfo produce.
        return getNextOffset()==0;
    }

    @OnClick(R.id.fl_edit_account)
    void alipay_text_view() {
        StatsAgent.getInstance().event("1060");
        PayEditDialog.show(getFragmentManager(), payEditListener);
    }


    @Override
    protected void onResponse(@NonNull GetWalletInfoResponse response) {
        // Leaves before any view is touched if the host activity is gone, because the response can
        // arrive after the screen has closed.
        if (!isActivityAlive()) {
            return;
        }
        super.onResponse(response);

        balance_text_view.setText(response.data.deposit_num);
        withdraw_text_view.setText(response.data.real_deposit_num);
        description_text_view.setText(response.data.explain_msg);
        walletInfo = response;

        // The else branch is reached only when both the account and the name are non-empty, so its
        // inner checks always pass and the label becomes "account  name  ".
        if (TextUtils.isEmpty(response.data.alipay_account) || TextUtils.isEmpty(response.data.alipay_name)) {
            llalipay.setText("");
        } else {
            StringBuilder sBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(response.data.alipay_account)) {
                sBuilder.append(response.data.alipay_account);
                alipayAccount = response.data.alipay_account;

                alipayName = response.data.alipay_name;
                if (!TextUtils.isEmpty(alipayName)) {
                    sBuilder.append("  " + response.data.alipay_name + "  ");
                }
            }
            llalipay.setText(sBuilder.toString());
        }

        // Checking the footer count makes sure only one 80dp spacer is ever added, even though
        // onResponse runs on every page load.
        if (adapter != null && adapter.getFooterLayoutCount() == 0) {
            // Empty spacer below the list
            View footer = new View(getContext());
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(80.0F)));
            adapter.addFooterView(footer);
        }

    }

    @Override
    @NonNull
    protected BalanceAdapter createAdapter() {
        return new BalanceAdapter();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.adapter_balance_empty_view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.balance_fragment;
    }

    @Override
    protected void onRefresh() {
        resetOffset();
        loadWalletInfo();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the inherited title bar, and routes row child clicks to onItemChildClick.
        title_bar.setVisibility(View.GONE);
        adapter.setOnItemChildClick(BalanceFragment.this);
        // Sets the button text by mode. When not in cash mode, the withdrawal label also depends
        // on Gender.isAuthenticated().
        tvWithDraw.setText(isCashMode ? R.string.withdrawcash : R.string.changeit);
        tvWithDraw.setOnClickListener(withdrawClickListener);
        count.setText(isCashMode ? "" : "");
        withdrawal.setText(isCashMode ? "\u53ef\u63d0\u73b0\u4f59\u989d(\u5143)" : (Gender.isAuthenticated() ? "\u53ef\u4f7f\u7528\u679c\u8c46(\u4e2a)" : "\u53ef\u63d0\u73b0\u679c\u8c46(\u4e2a)"));
        llalipay.setText("");
        mxTxt.setText(isCashMode ? "" : "");
    }

    @Override
    public boolean shouldDismissOnCancel(@NonNull String tag) {
        return false;
    }

    @Override
    public boolean shouldDismissOnOk(@NonNull String tag) {
        // OK on the authentication dialog opens AuthGuideActivity. Returning false from this
        // method and from shouldDismissOnCancel leaves dismissal to the dialog itself.
        ChatLauncher.launch(new ChatRequest("/yueniao/AuthGuideActivity"));
        return false;
    }

    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetWalletInfoResponse.RootData.OrderData> adapter, @NotNull View view, int position) {
        if (view.getId() == R.id.container_view) {
            GetWalletInfoResponse.RootData.OrderData data = adapter.getItem(position).getData();
            // Only open other users, not the current one
            if (data != null && !TextUtils.isEmpty(data.peer_uid) && !TextUtils.equals(data.peer_uid, AccountManager.getInstance().getUid())) {
                ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
                request.target = data.peer_uid;
                // DetailActivity gets the peer uid in target and "14" in target2.
                request.target2 = "14";
                ChatLauncher.launch(request);
            }
        }
    }

    private void loadWalletInfo() {
        // The type argument is 1 in cash mode and 2 otherwise. Load failures are ignored here, so
        // the list and header keep their previous contents.
        requestWithLoading(REQUEST_WALLETINFO, eventBus.api.getWalletInfo(getNextOffset(), isCashMode ? 1 : 2), new ResponseCallback<GetWalletInfoResponse>() {
            @Override
            public Class<GetWalletInfoResponse> getResponseClass() {
                return GetWalletInfoResponse.class;
            }

            @Override
            public void onSuccess(GetWalletInfoResponse response) {
                onResponse(response);
            }

            @Override
            public void onError(Throwable error, RequestError requestError) {

            }
        });
    }


    /**
     * Request ids that tell requestWithLoading which call is running: a wallet load or an account
     * bind.
     */
    private static final int REQUEST_WALLETINFO = 0;
    private static final int REQUEST_ALIPAY_BIND = 1;
}
