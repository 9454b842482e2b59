/*
 * Screen for withdrawing either cash or coins from a wallet, with the routed isCashMode flag
 * choosing the mode. initData labels the screen for that mode, shows the account from walletInfo
 * and fetches the withdrawable balance. The response is stored in coinToCashIndex, which both
 * allTixian and submit read, and it stays null until that request succeeds. allTixian fills the
 * input with the whole balance. submit checks the typed amount against that balance, then posts a
 * coin or balance withdrawal and closes the screen on success.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.AmountParser;
import com.business.util.ToastUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.CoinToCashIndexResponse;
import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

import java.text.DecimalFormat;

@Route(path = "/yueniao/ExchangeActivity")
public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tixiantip)
    TextView tixiantip;
    @BindView(R.id.totixian)
    TextView totixian;
    @BindView(R.id.totips)
    TextView totips;
    @BindView(R.id.submit)
    NextButton submit;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.ll_mx)
    LinearLayout llMx;
    @BindView(R.id.desc_tip)
    TextView descTip;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ktxian)
    TextView ktxian;
    @BindView(R.id.txje)
    TextView txje;
    @BindView(R.id.iconType)
    ImageView iconType;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Filled from the "data" extra by the generated injector; it may be null, which initData
     * checks before showing the account.
     */
    @Autowired(name = "data")
    GetWalletInfoResponse walletInfo;

    /**
     * True for cash withdrawal and false for coins; it picks the labels, icon, index request type,
     * stats position and submit branch.
     */
    @Autowired(name = "name")
    boolean isCashMode;

    /**
     * Latest withdrawable-balance response. It is null until the index request in initData
     * succeeds, and while it is null, allTixian and submit do nothing beyond logging stats.
     */
    CoinToCashIndexResponse coinToCashIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        ktxian.setText(isCashMode ? "可提现金额(元)" : "可提现果豆(个)");
        tixiantip.setText(isCashMode ? "" : "");
        iconType.setImageResource(isCashMode ? R.drawable.ic_tx_jinbifh_n : R.drawable.ic_tx_gd_n);
        titleBar.setCenterText(isCashMode ? "" : "");
        titleBar.center_text_view.setTextColor(Color.WHITE);
        titleBar.setLeftIcon(R.drawable.title_bar_back_white, this::onBackClick);
        edit.requestFocus();
        // Shows the account and name separated by a space, or nothing when the wallet info or its
        // data is missing.
        totips.setText(walletInfo != null && walletInfo.data != null ? walletInfo.data.alipay_account + " " + walletInfo.data.alipay_name : "");
        showLoadingDialog(true, true);
        // Index request type 2 is sent in cash mode and 1 in coin mode. On error only the dialog
        // is dismissed, and coinToCashIndex stays null.
        postEventWithCallback(ApiClient.getInstance().userService.fetchCoinToCashIndex(isCashMode ? 2 : 1), new ResponseCallback<CoinToCashIndexResponse>(){
            @Override
            public void onError(Throwable e, RequestError error) {
                dismissLoadingDialog();
            }

            @Override
            public Class<CoinToCashIndexResponse> getResponseClass() {
                return CoinToCashIndexResponse.class;
            }

            @Override
            public void onSuccess(CoinToCashIndexResponse response) {
                descTip.setText(response.data.explain_msg);
                // In cash mode coin_num is read as hundredths, so 1234 shows "12.34"; in coin mode
                // 1234 shows "1234.00"; a zero or negative balance shows "0.00".
                String txje = response.data.coin_num > 0 ? new DecimalFormat(".00").format(isCashMode ? response.data.coin_num * 1.0f / 100 : response.data.coin_num * 1.0f) : "0.00" ;
                ExchangeActivity.this.txje.setText(txje);
                // Stored for allTixian and submit, which check it for null before use.
                coinToCashIndex = response;
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public StatsParams createCallback() {
        // Position "1" marks cash mode and "2" coin mode, the same values sent with the click
        // events below.
        return StatsParams.create().put("position",isCashMode?"1":"2");
    }

    @OnClick(R.id.alltixian)
    void allTixian(){
        StatsAgent.getInstance().onEvent("1063",StatsParams.create().put("position",isCashMode?"1":"2"));
        if (coinToCashIndex != null && coinToCashIndex.data != null) {
            // Uses the same conversion as the balance label, but a non-positive balance yields an
            // empty string, which clears the input.
            String txje = (coinToCashIndex.data.coin_num) > 0 ? new DecimalFormat(".00").format(isCashMode ?coinToCashIndex.data.coin_num * 1.0f / 100 : coinToCashIndex.data.coin_num * 1.0f) : "" ;
            edit.setText(txje);
            // Puts the cursor after the inserted text.
            edit.setSelection(txje.length());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(false);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @OnClick({R.id.submit})
    void submit() {
        String amount = edit.getText().toString();
        StatsAgent.getInstance().onEvent("1062",
                StatsParams.create().put("position",isCashMode?"1":"2").put("text",amount));

        if(coinToCashIndex!=null && coinToCashIndex.data!=null){
            if(!isCashMode){
                // A parse failure is printed and leaves money at 0, so it falls into the
                // non-positive branch.
                float money = 0;//当前用户提现果豆数量
                try {
                    money = AmountParser.parse(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int maxFixedCoin = coinToCashIndex.data.coin_num;//最大提现果豆数量
                // Checks run in order: an empty balance first, then a non-positive amount, then an
                // amount above the balance. The request is sent only when all three pass.
                if(maxFixedCoin <= 0){
                    ToastUtil.show("可提现的果豆不足");
                } else if (money <= 0) {
                    ToastUtil.show("");
                }else if (money>maxFixedCoin) {
                    ToastUtil.show("需提现果豆数量小于最大提现额度");
                }else{
                    showLoadingDialog(true,true);
                    // The amount is cast to int, dropping any fraction, so an input of 12.7 sends
                    // 12 coins.
                    postEventWithCallback(ApiClient.getInstance().userService.withdrawCoins((int) money), new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            ToastUtil.show("");
                            dismissLoadingDialog();
                            // The screen closes only on success; on error only the dialog is
                            // dismissed and the typed input is kept.
                            finish();
                        }
                    });
                }
            }else {
                // Uses the same hundredths scale as the label, so coin_num 1234 allows at most
                // 12.34.
                float maxCash = coinToCashIndex.data.coin_num * 1.0f / 100;//最大提现现金
                float money = 0;//当前用户提现金额
                try {
                    money = AmountParser.parse(amount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Same check order as coin mode; an unparseable entry again ends at the
                // non-positive message.
                if(maxCash <= 0){
                    ToastUtil.show("可提现余额不足");
                }else if(money <= 0){
                    ToastUtil.show("请输入正确的余额");
                }else if (money>maxCash) {
                    ToastUtil.show("需提现金额小于最大提现额度");
                }else {
                    showLoadingDialog(true,true);
                    // The parsed float is sent in its string form, so an input of 12.5 sends
                    // "12.5".
                    postEventWithCallback(ApiClient.getInstance().userService.withdrawBalance(String.valueOf(money)), new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            ToastUtil.show("");
                            dismissLoadingDialog();
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public String getCacheKey() {
        return "26";
    }
}
