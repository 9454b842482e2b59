/*
 * Shows a bottom-anchored dialog where the user picks a coin package and a payment method, then
 * pays. On setup it styles the window, wires the agreement checkbox and link, and requests the
 * goods list. The reply fills goodsList, sets the starting selectedIndex, builds the horizontal
 * price list and creates the payment-method list. selectedIndex and goodsList are shared by the
 * price adapter, the button label, getPayState and the pay button, and each rereads them instead
 * of caching a price. Paying calls the order endpoints directly, opens a combined-payment dialog,
 * or hands off to PayHelper, depending on the balance toggle and whether the balance covers the
 * price.
 */
package com.caldelia.tggy.activity.ui;

import com.business.event.EventCenter;
import com.business.event.BaseEvent;
import com.business.network.ResponseCallback;
import com.business.util.DpUtils;
import com.business.util.NumberUtils;
import com.business.util.ToastUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.activity.ui.activity.PayItemAdapter;
import com.caldelia.tggy.activity.ui.wiget.PayItemView;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.pay.MergePayDialogFragment;
import com.caldelia.tggy.business.pay.PayEvent;
import com.caldelia.tggy.business.pay.PayHelper;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetGoodsListCoinResponse;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;
import com.business.network.RequestError;

import java.util.Locale;

/**
 * Registered as the payment-method adapter's listener in setupPayAdapter, so onPayItemSelected
 * runs whenever a method is picked.
 */
public class BuyCoinDialogFragment extends RootDialogFragment implements PayItemAdapter.OnPayItemSelectListener {

    @BindView(R.id.pre_image)
    ImageView pre_image;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_sub)
    TextView title_sub;

    @BindView(R.id.kaquan)
    RecyclerView kaquan;

    @BindView(R.id.pay_recycler)
    RecyclerView pay_recycler;

    @BindView(R.id.ll_cl)
    LinearLayout ll_cl;

    @BindView(R.id.money_text_view)
    TextView money_text_view;

    @BindView(R.id.ll_coin_charge_agreement)
    LinearLayout ll_coin_charge_agreement;
    @BindView(R.id.iv_coin_charge_agreement_check)
    ImageView iv_coin_charge_agreement_check;
    @BindView(R.id.tv_coin_charge_agreement)
    TextView tv_coin_charge_agreement;

    private static final String AGREEMENT_URL = "https://www.app.example/coin_charge_agreement.html";
    /**
     * Index into goodsList.data.price_list. It is replaced by the server's data.index once the
     * list arrives and by taps afterwards. It can point past the end of the list, so every method
     * that fetches an item checks it against the list size first.
     */
    private int selectedIndex = 0;
    /**
     * Null until the goods request succeeds. Every method except the price adapter tolerates null
     * here and null data; the price adapter is only built after this is set.
     */
    private GetGoodsListCoinResponse goodsList;
    /**
     * Created once by setupPayAdapter and null before the goods request finishes, which is why
     * refreshPayText and onItemClick check it.
     */
    private PayItemAdapter payAdapter;
    /**
     * Created in onSetupDialog; operation uses it for payments that do not draw on the balance.
     */
    private PayHelper payHelper;

    /**
     * Passed through unchanged to every payment call and every PayEvent posted from this class.
     */
    public String payChannel = PayHelper.DEFAULT_CHANNEL;

    /**
     * Horizontal list of coin packages. It reads goodsList in its constructor, so it must only be
     * created after goodsList.data is set, as onSuccess does.
     */
    private class CoinPriceAdapter extends BaseRecycleAdapter<GetGoodsListCoinResponse.Data.PriceList> {
        public CoinPriceAdapter() {
            super(goodsList.data.price_list);
        }

        /**
         * Updates the shared selection and redraws every row so only the tapped one is marked
         * selected. It then refreshes the button label and redraws the payment-method rows, so
         * anything they show about the selected price follows the change.
         */
        private void onItemClick(int index, View v) {
            selectedIndex = index;
            notifyDataSetChanged();
            refreshPayText();

            if (payAdapter != null) {
                payAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int index) {
            GetGoodsListCoinResponse.Data.PriceList item = getData(index);
            holder.setText(R.id.title, item.statement);
            // The tag is hidden when specialty is null or empty, so a recycled row never keeps a
            // previous item's tag.
            if (item.specialty != null && !item.specialty.isEmpty()) {
                holder.setVisibility(R.id.tag_text_view, View.VISIBLE);
                holder.setText(R.id.tag_text_view, item.specialty);
            } else {
                holder.setVisibility(R.id.tag_text_view, View.GONE);
            }

            // The span from 0 to 1 covers only the currency sign. For example, price 30 gives
            // "¥30", with just "¥" drawn at 14dp and the digits at the layout's size.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥" + item.price);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DpUtils.toPx(14.0F)), 0, 1, 0);
            ((TextView) holder.getView(R.id.newPrice)).setText(spannableStringBuilder);

            holder.itemView.setSelected(index == selectedIndex);
            // The listener captures the bound index. Because onItemClick calls
            // notifyDataSetChanged, every row is rebound and the captured indexes stay current.
            holder.itemView.setOnClickListener(v -> onItemClick(index, v));
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.charge_coin_item_view;
        }
    }

    /**
     * Sets the pay button label from the selected price and the balance toggle. With the balance
     * toggled and a deposit of "50", price 30 gives the confirm label with ¥30.00, while price 60
     * gives the combined-payment label. With the toggle off, the confirm label is shown. Nothing
     * happens until both the goods list and payAdapter exist, and an out-of-range selection is
     * skipped.
     */
    private void refreshPayText() {
        if (payAdapter != null && goodsList != null && goodsList.data != null && goodsList.data.price_list != null && goodsList.data.price_list.size() > selectedIndex) {

            GetGoodsListCoinResponse.Data.PriceList price_list = goodsList.data.price_list.get(selectedIndex);

            if (payAdapter.isBalanceChecked()) {
                //余额不少于商品价格
                if (NumberUtils.toFloat(goodsList.data.deposit_num) >= price_list.price) {
                    money_text_view.setText(String.format(Locale.getDefault(), "确认支付 ¥%d.00", price_list.price));
                } else {
                    money_text_view.setText("组合支付");
                }
            } else {
                money_text_view.setText(String.format(Locale.getDefault(), "确认支付 ¥%d.00", price_list.price));
            }
        }
    }

    /**
     * Opens the agreement page in a web view fragment hosted by BaseActivity, using the fixed
     * agreement address.
     */
    private void openAgreement(View view) {
        Intent intent = WebViewFragment.newIntent(AGREEMENT_URL);
        intent.setClass(requireContext(), BaseActivity.class);
        ActivityLauncher.start(requireContext(), intent);
    }

    /**
     * Returns early once the adapter exists. Both request callbacks call it, so the payment list
     * appears even when the goods request fails, and a later call does not replace the adapter or
     * its selection.
     */
    private void setupPayAdapter() {
        if (payAdapter != null) {
            return;
        }
        int avatarSize = DpUtils.toPx(50.0F);
        payAdapter = new PayItemAdapter(avatarSize, this);
        pay_recycler.setAdapter(payAdapter);
    }

    /**
     * On error this shows a toast and still creates the payment list. A null response or null data
     * is stored and the callback returns without building either list.
     */
    private void loadGoodsList() {
        executeRequest(
                ApiManager.getInstance().goodsService.getGoodsList(),
                new ResponseCallback<GetGoodsListCoinResponse>() {
                    @Override
                    public void onError(Throwable e, RequestError errorData) {
                        ToastUtils.show("获取商品列表失败");
                        setupPayAdapter();
                    }

                    @Override
                    public Class<GetGoodsListCoinResponse> getResponseClass() {
                        return GetGoodsListCoinResponse.class;
                    }

                    @Override
                    public void onSuccess(GetGoodsListCoinResponse response) {
                        goodsList = response;
                        if (goodsList == null || goodsList.data == null) {
                            return;
                        }

                        // The server chooses the initial selection. It is set before the adapter
                        // is created so that the first bind marks the right row.
                        selectedIndex = goodsList.data.index;

                        CoinPriceAdapter coinPriceAdapter = new CoinPriceAdapter();
                        kaquan.setLayoutManager(new LinearLayoutManager(getHostContext(), RecyclerView.HORIZONTAL, false));
                        kaquan.setAdapter(coinPriceAdapter);

                        setupPayAdapter();
                        refreshPayText();
                    }
                }
        );
    }

    /**
     * Returns the raw deposit string from the server, or "0" before any data has arrived.
     */
    @Override
    public String getDepositNum() {
        if (goodsList != null && goodsList.data != null) {
            return goodsList.data.deposit_num;
        }
        return "0";
    }

    /**
     * Pays for a package from the balance in two steps: payOrder, then, on success, checkOrder for
     * the same type. A payOrder failure only shows a toast and posts nothing. A checkOrder reply
     * shows a success toast and posts a PayEvent with second argument 1; a checkOrder error posts
     * one with 2.
     */
    private void payForPriceItem(GetGoodsListCoinResponse.Data.PriceList priceItem) {
        executeRequest(
                ApiManager.getInstance().orderService.payOrder(priceItem.type),
                new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public void onError(Throwable e, RequestError errorData) {
                        ToastUtils.show("支付失败");
                    }

                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        executeRequest(
                                ApiManager.getInstance().orderService.checkOrder(priceItem.type),
                                new ResponseCallback<CheckDespoitOrderResponse>() {
                                    @Override
                                    public void onError(Throwable e, RequestError errorData) {
                                        EventCenter.post(new PayEvent(3, 2, payChannel));
                                    }

                                    @Override
                                    public Class<CheckDespoitOrderResponse> getResponseClass() {
                                        return CheckDespoitOrderResponse.class;
                                    }

                                    @Override
                                    public void onSuccess(CheckDespoitOrderResponse response) {
                                        ToastUtils.show("支付成功");
                                        EventCenter.post(new PayEvent(3, 1, payChannel));
                                    }
                                }
                        );
                    }
                }
        );
    }

    /**
     * Shows a new instance, tagged with the class's simple name.
     */
    public static void show(FragmentManager manager) {
        BuyCoinDialogFragment buyCoinDialogFragment = new BuyCoinDialogFragment();
        buyCoinDialogFragment.show(manager, BuyCoinDialogFragment.class.getSimpleName());
    }

    /**
     * After the base handling, dismisses the dialog only when a PayEvent arrives with resultCode
     * 1; other events and codes leave it open.
     */
    @Override
    public void onPayResult(BaseEvent baseEvent) {
        super.onPayResult(baseEvent);
        if (baseEvent instanceof PayEvent) {
            PayEvent payEvent = (PayEvent) baseEvent;
            if (payEvent.resultCode == 1) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns 0 when the balance covers the selected price and 1 when a nonzero balance falls
     * short. It returns 2 when there is no data, a zero balance or no valid selection. For a
     * deposit of "20", price 12 gives 0 and price 30 gives 1.
     */
    @Override
    public int getPayState() {
        if (goodsList != null && goodsList.data != null) {
            float depositSum = NumberUtils.toFloat(goodsList.data.deposit_num);
            if (depositSum == 0) {
                return 2;
            }

            if (goodsList.data.price_list == null || goodsList.data.price_list.size() <= selectedIndex) {
                return 2;
            }

            GetGoodsListCoinResponse.Data.PriceList selectedItem = goodsList.data.price_list.get(selectedIndex);
            return depositSum >= selectedItem.price ? 0 : 1;
        }
        return 2;
    }

    /**
     * Taps outside the dialog do not dismiss it; the close button does.
     */
    @Override
    public boolean shouldDismissOnTouchOutside() {
        return false;
    }

    /**
     * Everything the request callbacks rely on is prepared here before loadGoodsList runs:
     * pay_recycler's layout manager, payHelper and the agreement views.
     */
    @Override
    protected void onSetupDialog(@NonNull Dialog dialog) {
        super.onSetupDialog(dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Full width, content height and bottom gravity place the dialog along the screen's
            // bottom edge. The transparent background lets the layout's own background show.
            params.gravity = Gravity.BOTTOM;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }

        pay_recycler.setLayoutManager(new LinearLayoutManager(getHostContext()));
        payHelper = new PayHelper(getHostContext());

        if (ll_coin_charge_agreement != null) {
            if (iv_coin_charge_agreement_check != null) {
                // The agreement starts checked and each tap toggles it. operation refuses to pay
                // while it is unchecked.
                iv_coin_charge_agreement_check.setSelected(true);
                iv_coin_charge_agreement_check.setOnClickListener(v -> v.setSelected(!v.isSelected()));
            }
            if (tv_coin_charge_agreement != null) {
                // ORs the underline flag into the existing paint flags, so any flags already set
                // are kept.
                tv_coin_charge_agreement.getPaint().setFlags(tv_coin_charge_agreement.getPaint().getFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
                tv_coin_charge_agreement.setOnClickListener(this::openAgreement);
            }
        }
        // Called last so the payment list's layout manager and payHelper exist before either
        // callback runs.
        loadGoodsList();
    }

    /**
     * Of the views this class drives, only the button label depends on the chosen method, so only
     * the label is recomputed.
     */
    @Override
    public void onPayItemSelected(PayItemView paymentItem) {
        refreshPayText();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_new_pay_card_fragment;

    }

    @OnClick(R.id.close)
    void close() {
        dismissAllowingStateLoss();
    }

    /**
     * Handles the pay button. It checks the agreement first, then the selection, and takes one of
     * three routes for the selected package. With the balance toggled and enough balance, it pays
     * through payForPriceItem. With the balance toggled but short, it opens the combined-payment
     * dialog with the current deposit. With the balance off, it passes the selected method, type
     * and price to payHelper. payAdapter is assumed set, which holds once the goods request has
     * succeeded.
     */
    @OnClick(R.id.ll_pay_one)
    void operation() {
        if (iv_coin_charge_agreement_check != null && !iv_coin_charge_agreement_check.isSelected()) {
            ToastUtils.show("请勾选果豆充值协议");
            return;
        }
        if (goodsList != null && goodsList.data != null && goodsList.data.price_list != null && goodsList.data.price_list.size() > selectedIndex) {
            GetGoodsListCoinResponse.Data.PriceList price_list = goodsList.data.price_list.get(selectedIndex);
            if (payAdapter.isBalanceChecked()) {
                if (NumberUtils.toFloat(goodsList.data.deposit_num) >= price_list.price) {
                    payForPriceItem(price_list);
                } else {
                    MergePayDialogFragment.showPayDialogWithoutTitle(getFragmentManager(), price_list.price, price_list.type, true, null, null, goodsList.data.deposit_num, payChannel);
                }
            } else {
                payHelper.pay(payAdapter.getSelectedPayType(), false, price_list.type, price_list.price, "", "", payChannel);
            }
        } else {
            ToastUtils.show("请选择商品");
        }
    }
}
