/*
 * Shows a bottom-anchored, non-cancelable prompt built from a PeerContactV2Response.Data: a title,
 * a message and up to three buttons whose style picks a layout slot and whose button_type, kept as
 * the slot's view tag, picks the action run by handleAction. setupDialog decides from the buttons
 * whether to load hour-card goods (TimesAdapter, tracked by selectedIndex) or VIP prices
 * (VipDialogAdapter, tracked by selectedPrice) into the horizontal list. Payment uses the pay type
 * chosen in a popup (1 to 3). Type 3 runs a two-step API chain, first buyGoods or createOrder and
 * then checkDepositOrder, while types 1 and 2 go through PayManager. The dialog dismisses itself
 * on a PayResultEvent or AuthEvent whose status is 1, and rebuilds itself in place on a
 * PermissionNewDialogEvent. It must be opened through showPermissionDialog so that permissionData
 * is set before configureDialog runs.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.event.EventDispatcher;
import com.business.event.BaseEvent;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;
import com.business.stats.StatsAgent;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.NumberUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.base.RootDialogFragment;
import com.business.router.target;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.PermissionNewDialogEvent;
import com.caldelia.tggy.activity.event.ShowContactEvent;
import com.caldelia.tggy.activity.ui.adapter.VipDialogAdapter;
import com.caldelia.tggy.activity.ui.fragment.vip.FemaleTimesFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.fragment.youngmodel.YoungModelPwdFragment;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.util.AppHelper;
import com.caldelia.tggy.util.ContactHelper;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GetGoodsListVipResponse;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 权限不足报名提示
 */
public class PermissionNewDialogFragment extends RootDialogFragment

{

    /**
     * Callback run only when the user closes the dialog through the close icon or the "cancel"
     * action. Dismissals caused by payment, auth events or other actions never call it.
     */
    public interface CloseListener

    {

        void close();

    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.title_sub)
    TextView title_sub;

    @BindView(R.id.pay_one)
    TextView pay_one;

    @BindView(R.id.pay_two)
    TextView pay_two;

    @BindView(R.id.pay_two1)
    TextView tv_pay_text;

    public CloseListener closeListener;

    @BindView(R.id.ll_cl)
    LinearLayout ll_cl;


    @BindView(R.id.fl_one)
    FrameLayout fl_one;

    @BindView(R.id.ll_pay_one)
    LinearLayout ll_pay_one;

    @BindView(R.id.ll_pay_text)
    LinearLayout ll_pay_text;

    @BindView(R.id.ll_pay_two)
    FrameLayout ll_pay_two;

    /**
     * Constraint Flow helper that lays out the visible button slots in the order given by
     * referencedIds in setupDialog.
     */
    @BindView(R.id.flow)
    Flow flow;


    protected static boolean sShown;

    /**
     * Source of the title, message, buttons, peer id, deposit and prices. It is set by
     * showPermissionDialog and replaced whenever a PermissionNewDialogEvent arrives.
     */
    public PeerContactV2Response.Data permissionData;


    @BindView(R.id.payType)
    TextView payType;

    @BindView(R.id.payTypeIcon)
    ImageView payTypeIcon;

    @BindView(R.id.pay_arrow)
    ImageView pay_arrow;

    /**
     * Horizontal list that holds either hour-card goods or VIP prices, depending on
     * permissionMode.
     */
    @BindView(R.id.kaquan)
    RecyclerView kaquan;

    @BindView(R.id.vip_tips)
    TextView vip_tips;

    @BindView(R.id.free_tip)
    TextView free_tip;

    @BindView(R.id.free_tips)
    TextView free_tips;

    @BindView(R.id.select_zf)
    LinearLayout select_zf;

    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.pre_image)
    ImageView pre_image;


    @BindView(R.id.close)
    ImageView close;


    /**
     * Rebuilt on every showPayTypePopup call. Row clicks dismiss it after applying the chosen pay
     * type.
     */
    private ActionPopupWindow payTypePopup;


    /**
     * Goods type passed to payManager.checkOrder in onResume. Only the add_times path with a
     * non-balance pay type writes it, so other paths leave the earlier value, which starts at 0.
     */
    private int orderType;

    /**
     * Index into timesResponse.data.goods_list. The starting value 1 is replaced by default_index
     * once goods load, and row clicks in TimesAdapter change it.
     */
    private int selectedIndex = 1;

    private PayManager payManager;


    /**
     * Hour-card goods list. It stays null until the load in setupDialog succeeds, and until then
     * add_times just dismisses.
     */
    private GoodsListTimesResponse timesResponse;

    /**
     * VIP price chosen in the list. It stays null until loadVipGoods succeeds, so chargeVip does
     * nothing before that.
     */
    private GetGoodsListVipResponse.Data.PriceList selectedPrice;

    /**
     * One-based pay type from 1 to 3. Type 3 takes the balance API chain. For other types, the
     * comparison with 2 becomes the boolean flag passed to PayManager.
     */
    private int selectedPayType;


    /**
     * Page tag forwarded to PayManager calls, PayResultEvents and ShowContactEvents.
     * PermissionNewDialogEvent can replace it.
     */
    public String fromPage = PayManager.FROM_DEFAULT;

    //1.小时卡
    //0.vip
    private int permissionMode = -1;


    /**
     * Sets the fields straight on the new instance rather than in an argument bundle. A fragment
     * that the system re-creates therefore has permissionData null, and configureDialog dismisses
     * it.
     */
    public static void showPermissionDialog(FragmentManager manager, PeerContactV2Response.Data permission, String page, CloseListener closeListener) {
        PermissionNewDialogFragment dialog = new PermissionNewDialogFragment();
        dialog.permissionData = permission;
        dialog.fromPage = page;
        dialog.closeListener = closeListener;
        dialog.show(manager, PermissionNewDialogFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutId()

    {

        return R.layout.layout_new_pay_fragment;

    }


    /**
     * Dismisses at once when no data was supplied, because setupDialog dereferences permissionData
     * throughout.
     */
    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        if (permissionData == null) {
            dismissAllowingStateLoss();
            return;
        }
        setupDialog(dialog, dialog.getWindow());
    }

    /**
     * Builds the whole dialog from permissionData. It runs once from configureDialog and again on
     * each PermissionNewDialogEvent, so every view state it touches is set again and not assumed.
     */
    private void setupDialog(Dialog dialog, Window window) {
        // Must run first because it sets permissionMode, which the branch below reads. It does not
        // reset the mode, so a rerun whose buttons match neither type keeps the earlier mode.
        boolean isVip = checkPermissionButtons();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT; // 对话框整体宽度
            params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 对话框整体高度
            params.gravity = Gravity.BOTTOM; // 设置对话框显示在屏幕底部
            // A transparent window background lets only the inflated layout's own background show
            // around the bottom sheet.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(params);
        }
        //加号
        if (permissionMode == 1) {
            // On the first setup timesResponse is still null, so the network branch runs. On a
            // rerun it reads the goods held by AccountManager instead.
            if (timesResponse != null) {
                timesResponse = AccountManager.getInstance().getTimesGoods();
                selectedIndex = timesResponse.data.default_index;
                TimesAdapter adapter = new TimesAdapter();
                kaquan.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
                kaquan.setAdapter(adapter);
            } else {
                // Asynchronous load. The list and selectedIndex are filled only when the response
                // arrives, after the rest of setupDialog has already run.
                AccountManager.getInstance().loadTimesGoods(new ResponseCallback<GoodsListTimesResponse>() {
                    @Override
                    public Class<GoodsListTimesResponse> getResponseClass() {
                        return null;
                    }

                    @Override
                    public void onSuccess(GoodsListTimesResponse response) {
                        timesResponse = response;
                        // Without goods there is nothing to buy, so the dialog closes rather than
                        // showing an empty list.
                        if (timesResponse == null || timesResponse.data == null) {
                            dismissAllowingStateLoss();
                            return;
                        }
                        selectedIndex = timesResponse.data.default_index;
                        TimesAdapter adapter = new TimesAdapter();
                        kaquan.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
                        kaquan.setAdapter(adapter);
                    }

                    // Errors are ignored. timesResponse stays null and the list stays empty, so a
                    // later add_times click dismisses the dialog.
                    @Override
                    public void onError(Throwable e, RequestError error) {

                    }

                });
            }
        } else if (permissionMode == 0) {
            loadVipGoods();
        }

        // Shows the goods area only when a VIP or hour-card button exists. The vip_tips visibility
        // set here is overridden further down by isShowTip.
        updateInfoVisibility(isVip);
        title.setText(permissionData.permission_title);
        title_sub.setText(permissionData.permission_msg);

        // Hides every slot first so that a rerun with fewer buttons does not leave stale slots
        // visible. The loop below shows only the slots in use.
        ll_pay_two.setVisibility(View.GONE);
        fl_one.setVisibility(View.GONE);
        ll_pay_text.setVisibility(View.GONE);
        boolean isShowTip = false;
        // One entry per button. A button with an unrecognised style leaves its entry at 0.
        int[] referencedIds = new int[permissionData.button_data.size()];
        for (int i = 0; i < permissionData.button_data.size(); i++) {
            PeerContactV2Response.ButtonDataData buttonData = permissionData.button_data.get(i);
            if (buttonData.vip_tips != null && !TextUtils.isEmpty(buttonData.vip_tips.content)) {
                if ("charge_vip".equals(buttonData.button_type)) {
                    // The last four characters of the tip get the spans, so the content must be at
                    // least four characters long, or setSpan gets a negative start and throws.
                    SpannableStringBuilder builder = new SpannableStringBuilder(buttonData.vip_tips.content + "");
                    builder.setSpan(new UnderlineSpan(), builder.length() - 4, builder.length(), 0);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("")), builder.length() - 4, builder.length(), 0);
                    vip_tips.setText(builder);
                    // Tapping the tip opens the VipActivity route and leaves this dialog open.
                    vip_tips.setOnClickListener(v -> {
                        ChatRequest chatRequest = new ChatRequest("/yueniao/VipActivity");
                        chatRequest.target2 = "69";
                        target.open(chatRequest);
                    });
                } else {
                    vip_tips.setText(buttonData.vip_tips.content);
                }

                isShowTip = true;
            }
            // Each style owns exactly one slot. If two buttons share a style, the later one
            // overwrites the slot's text and tag, and that slot's id appears twice in
            // referencedIds.
            if (TextUtils.equals("high_light", buttonData.button_style)) {
                referencedIds[i] = R.id.ll_pay_two;
                ll_pay_two.setVisibility(View.VISIBLE);
                pay_two.setText(buttonData.button_content);
                ll_pay_two.setTag(buttonData.button_type);
                // The free-times badge appears only when left_times is positive. For example, 2
                // shows the badge with that count and 0 hides it.
                free_tip.setVisibility(buttonData.left_times > 0 ? View.VISIBLE : View.GONE);
                free_tip.setText("" + buttonData.left_times + "");
            } else if (TextUtils.equals("normal", buttonData.button_style)) {
                referencedIds[i] = R.id.fl_one;
                fl_one.setVisibility(View.VISIBLE);
                pay_one.setText(buttonData.button_content);
                fl_one.setTag(buttonData.button_type);
                free_tips.setVisibility(buttonData.left_times > 0 ? View.VISIBLE : View.GONE);
                free_tips.setText("" + buttonData.left_times + "");
            } else if (TextUtils.equals("small", buttonData.button_style)) {
                referencedIds[i] = R.id.ll_pay_text;
                ll_pay_text.setVisibility(View.VISIBLE);
                tv_pay_text.setText(buttonData.button_content);
                ll_pay_text.setTag(buttonData.button_type);
            }
        }
        // Final say on the tip's visibility: it is shown only if some button carried non-empty
        // vip_tips content.
        vip_tips.setVisibility(isShowTip ? View.VISIBLE : View.GONE);
        // Flow orders the slots by button order. For example, buttons styled small then high_light
        // put ll_pay_text before ll_pay_two.
        flow.setReferencedIds(referencedIds);
        // The stored pay type is zero-based and selectedPayType is one-based, so a stored 0
        // becomes type 1.
        setPayType(AccountManager.getInstance().getPayType() + 1);
        // A fresh PayManager is made on every setup, and onResume checks orders only once this
        // exists.
        payManager = new PayManager(getHostActivity());
        // Together with the fragment-level flag below, this disables outside taps and the back
        // key, so the dialog closes only through its own actions or events.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        setCancelable(false);

    }

    /**
     * Dismisses first, then notifies the listener.
     */
    @OnClick(R.id.close)
    void close() {
        dismissAllowingStateLoss();
        if (closeListener != null) {
            closeListener.close();
        }
    }


    /**
     * Payment or auth success closes the dialog. A PermissionNewDialogEvent swaps in new data and
     * page and rebuilds the existing dialog, which requires the dialog to be showing because
     * getDialog() is used without a check.
     */
    @Override
    public void handleMainEvent(final BaseEvent event) {
        super.handleMainEvent(event);

        // 支付成功
        if (event instanceof PayResultEvent) {
            PayResultEvent paySuccessEvent = (PayResultEvent) event;
            if (paySuccessEvent.status == 1) {
                dismissAllowingStateLoss();
            }
        }
        // 认证成功
        else if (event instanceof AuthEvent) {
            AuthEvent authEvent = (AuthEvent) event;
            if (authEvent.status == 1) {
                dismissAllowingStateLoss();
            }
        } else if (event instanceof PermissionNewDialogEvent) {
            PermissionNewDialogEvent permissionNewDialogEvent = (PermissionNewDialogEvent) event;
            permissionData = permissionNewDialogEvent.response.data;
            fromPage = permissionNewDialogEvent.fromPage;
            setupDialog(getDialog(), getDialog().getWindow());
        }
    }


    /**
     * Rechecks the last external order each time the fragment resumes, for example when returning
     * from a payment app. It does nothing before setupDialog has created payManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (payManager != null) {
            payManager.checkOrder(orderType);
        }
    }

    /**
     * The three slots share this handler. The tag written in setupDialog carries the button_type
     * that decides the action.
     */
    @OnClick({R.id.fl_one, R.id.ll_pay_two, R.id.ll_pay_text})
    void operation(View v) {
        String action = (String) v.getTag();
        handleAction(action);

    }

    /**
     * A null or empty action is ignored, and so is any type not listed, because the switch has no
     * default.
     */
    private void handleAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "add_times":
                // Guards the list lookup. For example, with three goods, selectedIndex 3 fails the
                // size check and the dialog closes instead of throwing.
                if (timesResponse == null || timesResponse.data == null || timesResponse.data.goods_list == null || timesResponse.data.goods_list.size() <= selectedIndex) {
                    dismissAllowingStateLoss();
                    return;
                }
                GoodsListTimesResponse.ItemData itemData = timesResponse.data.goods_list.get(selectedIndex);
                // Pay type 3 buys directly through the API. Other types go through PayManager, and
                // orderType is recorded for the check in onResume.
                if (selectedPayType == 3) {
                    purchaseTimesItem(itemData);
                } else {
                    orderType = itemData.type;
                    payManager.payGoods(selectedPayType == 2, itemData.type, fromPage);
                }

                break;
            case "make_order":
                // Buys an order for the peer using the type and price carried in permissionData.
                makeOrder(permissionData.mPeerId, permissionData.order_type, permissionData.price);
                break;

            // Code 1 closes the dialog after posting. The switch cases below post codes 2 and 3
            // with fromPage and keep the dialog open.
            case "to_wechat":
                postTypedEvent(
                        new ShowContactEvent(1)
                );
                dismissAllowingStateLoss();
                break;

            case "charge_vip":
                chargeVip();
                break;

            case "switch_vip":
                postTypedEvent(
                        new ShowContactEvent(2, fromPage)
                );
                break;

            case "switch_times":
                postTypedEvent(
                        new ShowContactEvent(3, fromPage)
                );
                break;

            case "to_chat":
                if (permissionData != null) {
                    // Requests contact access for the peer. On success it opens a private
                    // conversation and passes the response under the "hasPermission" key.
                    ContactHelper.requestContact(permissionData.mPeerId, permissionData.mNickName, 1, 1, new ContactHelper.ContactCallback() {
                        @Override
                        public void onSuccess(PeerContactV2Response response) {
                            FragmentActivity activity = getHostActivity();
                            if (activity != null) {
                                Bundle _args = new Bundle();
                                _args.putSerializable("hasPermission", response);
                                RongIM.getInstance().startConversation(activity,
                                        Conversation.ConversationType.PRIVATE,
                                        permissionData.mPeerId,
                                        permissionData.mNickName, _args
                                );
                            }
                            // The dialog closes after success even when the host activity is gone
                            // and no conversation was opened.
                            dismissAllowingStateLoss();
                        }

                        // Failure leaves the dialog open with no feedback.
                        @Override
                        public void onFailure(PeerContactV2Response response) {

                        }
                    });
                }
                break;

            case "to_server":
                AppHelper.openServer(getHostActivity(), "");
                dismissAllowingStateLoss();
                break;

            // Opens the password screen with a true flag and keeps the dialog open.
            case "set_minor_mode":
                FragmentNavigator.startIntent(this, YoungModelPwdFragment.createIntent(true, ""));
                break;

            // Copies service_wechat as plain text without a label, shows a toast and runs the
            // post-copy hook. The dialog stays open.
            case "copy_wechat":
                ClipboardUtil.getClipboard().setPrimaryClip(ClipData.newPlainText(null, permissionData.service_wechat));
                ToastUtil.show("");
                AppHelper.afterCopyWechat();
                break;

            // The share and buy_times cases below open another dialog for the peer and then close
            // this one. update_info and confirm_reality navigate without closing.
            case "share_immediately":
                ShareDialogFragment.showShareDialogWithImage(getFragmentManager(), "1", permissionData.mPeerId);
                dismissAllowingStateLoss();
                break;

            case "update_info":
                FragmentNavigator.startFragment(this, ProfileUpdateFragment.class);
                break;

            case "buy_times":
                FemaleTimesFragment.show5(getFragmentManager(), permissionData.mPeerId, permissionData.mNickName);
                dismissAllowingStateLoss();
                break;

            case "confirm_reality":
                target.open(new ChatRequest("/yueniao/AuthGuideActivity"));
                break;

            case "cancel":
                dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.close();
                }
                break;
        }
    }

    /**
     * Two-step purchase: buyGoods(item.type), then checkDepositOrder(item.type) only if the first
     * call succeeds. Success posts a success PayResultEvent. A null item does nothing.
     */
    private void purchaseTimesItem(GoodsListTimesResponse.ItemData item) {
        if (item != null) {
            postEventWithCallback(ApiClient.getInstance().payApi.buyGoods(item.type), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    postEventWithCallback(ApiClient.getInstance().payApi.checkDepositOrder(item.type), new ResponseCallback<CheckDespoitOrderResponse>() {
                        @Override
                        public Class<CheckDespoitOrderResponse> getResponseClass() {
                            return CheckDespoitOrderResponse.class;
                        }

                        @Override
                        public void onSuccess(CheckDespoitOrderResponse response) {
                            ToastUtil.show("");
                            EventDispatcher.post(new PayResultEvent(3, 1, fromPage));
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {
                            // Error code 10010 carries a PeerContactV2Response as JSON in
                            // error.target2, which is shown through VipDialogHelper with tag "15".
                            // Any other code posts a failure PayResultEvent.
                            if (error.code == 10010) {
                                PeerContactV2Response response2 = JsonUtil.fromJson(error.target2, PeerContactV2Response.class);
                                VipDialogHelper.show(getFragmentManager(), response2.data, "15");
                            } else {
                                EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                            }
                        }

                    });
                }

                // A failure of the first step always posts a failure event, whatever its code.
                @Override
                public void onError(Throwable e, RequestError error) {
                    EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                }


            });
        }
    }

    /**
     * Lists timesResponse.data.goods_list and highlights the row at selectedIndex. The outer field
     * is shared, so handleAction reads the user's choice straight from it.
     */
    private class TimesAdapter extends BaseRecycleAdapter<GoodsListTimesResponse.ItemData> {


        public TimesAdapter() {

            // Reads the list when the adapter is built, so timesResponse and its data must already
            // be non-null.
            super(timesResponse.data.goods_list);

        }

        @Override
        protected int getItemLayoutId(int viewType) {

            return R.layout.item_pay_cl_layout;

        }


        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, final int position) {
            GoodsListTimesResponse.ItemData data = getItem(position);
            holder.setChildText(R.id.title, data.goods_name);
            holder.setChildText(R.id.sub_title, data.statement);
            holder.setChildText(R.id.price, String.valueOf(data.price));
            holder.setChildText(R.id.jiaobiao, data.specialty);
            holder.setChildVisibility(R.id.jiaobiao, TextUtils.isEmpty(data.specialty) ? View.GONE : View.VISIBLE);

            // The row and four of its text views all take the selected state, so the layout's
            // selectors can style the chosen card.
            holder.itemView.setSelected(position == selectedIndex);
            holder.getView(R.id.title).setSelected(position == selectedIndex);
            holder.getView(R.id.sub_title).setSelected(position == selectedIndex);
            holder.getView(R.id.price).setSelected(position == selectedIndex);
            holder.getView(R.id.danwei).setSelected(position == selectedIndex);

            holder.itemView.setOnClickListener(v -> {
                onItemClick(position, v);
            });
        }

        /**
         * Rebinding every row clears the old highlight and draws the new one. For example,
         * clicking row 0 while row 2 is selected refreshes both.
         */
        private void onItemClick(int position, View view) {
            selectedIndex = position;
            notifyDataSetChanged();
        }

    }

    /**
     * Records a stats event, then inflates the pay-type rows. Its height is sized to the rows that
     * stay visible.
     */
    private void showPayTypePopup() {
        StatsAgent.getInstance().onEvent("1016");
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pay_pop_layout, null);
        int size = setupPopupItems((ViewGroup) popupView);
        // 55dp per row: three rows give 165dp, and two rows, when the deposit row is hidden, give
        // 110dp.
        float height = 55 * size;
        payTypePopup = new ActionPopupWindow(popupView, DensityUtil.dp2px(221.0F), DensityUtil.dp2px(height), false);
        payTypePopup.setOutsideTouchable(true);
        // The -221dp x offset, which equals the popup width, places the popup ending at the icon's
        // left edge. The y offset is 55dp with one button and the full popup height otherwise.
        if (permissionData.button_data.size() == 1) {
            payTypePopup.showAsDropDown(payTypeIcon, -DensityUtil.dp2px(221.0F), DensityUtil.dp2px(55.0F));
        } else {
            payTypePopup.showAsDropDown(payTypeIcon, -DensityUtil.dp2px(221.0F), DensityUtil.dp2px(height));
        }

    }

    /**
     * Walks the popup's ViewGroup rows, marks the row matching the current pay type, and wires
     * clicks. It returns the number of visible rows, 3 or 2.
     */
    private int setupPopupItems(ViewGroup ll_root) {
        int childCount = ll_root.getChildCount();
        int index = 0;
        int size = 3;
        for (int i = 0; i < childCount; i++) {
            final View child = ll_root.getChildAt(i);
            // Non-ViewGroup children such as separators are skipped and do not advance index. Each
            // row needs at least three children, the third being the selection indicator.
            if (child instanceof ViewGroup) {
                if (index == selectedPayType - 1) {
                    ((ViewGroup) child).getChildAt(2).setSelected(true);
                } else {
                    ((ViewGroup) child).getChildAt(2).setSelected(false);
                }
                // The zero-based row index stored as the tag maps back to the pay type on click.
                // For example, the third row has tag 2 and gives type 3.
                child.setTag(Integer.valueOf(index));
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int type = ((Integer) child.getTag()).intValue() + 1;
                        setPayType(type);
                        payTypePopup.dismiss();
                    }
                });

                index++;
                // Checked after the increment, so this is the third row. It is hidden together
                // with its separator when deposit_num parses to 0. Otherwise its description shows
                // the deposit amount in grey.
                if(index == 3){
                    float deposit = NumberUtil.parseFloat(permissionData.deposit_num);
                    if(deposit == 0) {
                        child.setVisibility(View.GONE);
                        ll_root.findViewById(R.id.last_fenge).setVisibility(View.GONE);
                        size --;
                    }else{
                        SpannableStringBuilder builder = new SpannableStringBuilder("");
                        int start = builder.length();
                        builder.append("").append("" + deposit).append(")");
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#9E9E9E")), start, builder.length(), 0);
                        TextView zhifudes = child.findViewById(R.id.zhifudes);
                        zhifudes.setText(builder);
                    }
                }
            }
        }
        return size;
    }

    /**
     * Stores the type and swaps the icon and label. Values outside 1 to 3 are stored but leave the
     * icon and label unchanged.
     */
    private void setPayType(int type) {
        selectedPayType = type;
        if (selectedPayType == 1) {
            payTypeIcon.setImageResource(R.drawable.zffs_ali);
            payType.setText("");
        } else if (selectedPayType == 2) {
            payTypeIcon.setImageResource(R.drawable.zffs_wechat);
            payType.setText("");
        } else if (selectedPayType == 3) {
            payTypeIcon.setImageResource(R.drawable.yuezf);
            payType.setText("");
        }
    }

    /**
     * The first button whose type is add_times or charge_vip decides the mode (1 or 0) and returns
     * true. With neither, or with no data, it returns false.
     */
    private boolean checkPermissionButtons() {
        if (permissionData != null) {
            for (PeerContactV2Response.ButtonDataData button : permissionData.button_data) {
                if (TextUtils.equals(button.button_type, "add_times")) {
                    permissionMode = 1;
                    return true;
                } else if (TextUtils.equals(button.button_type, "charge_vip")) {
                    permissionMode = 0;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows or hides the goods area and the tip together.
     */
    private void updateInfoVisibility(boolean isVip) {
        ll_cl.setVisibility(isVip ? View.VISIBLE : View.GONE);
        vip_tips.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }

    /**
     * Charges the selected VIP price. With pay type 3 it runs buyGoods, then checkDepositOrder for
     * the same type. Otherwise PayManager handles it.
     */
    private void chargeVip() {
        if (selectedPrice != null) {
            if (selectedPayType == 3) { //余额支付

                postEventWithCallback(ApiClient.getInstance().payApi.buyGoods(selectedPrice.type), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public void onError(Throwable e, RequestError error) {
                        if (error.code == 10010) {
                            PeerContactV2Response response1 = JsonUtil.fromJson(error.target2, PeerContactV2Response.class);
                            // Here the 10010 dialog goes to the child fragment manager, while the
                            // second-step error below shows it through getFragmentManager().
                            VipDialogHelper.show(getChildFragmentManager(), response1.data, "11");
                        } else {
                            EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                        }
                    }

                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response1) {
                        postEventWithCallback(ApiClient.getInstance().payApi.checkDepositOrder(selectedPrice.type), new ResponseCallback<CheckDespoitOrderResponse>() {
                            @Override
                            public Class<CheckDespoitOrderResponse> getResponseClass() {
                                return CheckDespoitOrderResponse.class;
                            }

                            @Override
                            public void onError(Throwable e, RequestError error) {
                               if (error.code == 10010) {
                                    PeerContactV2Response response1 = JsonUtil.fromJson(error.target2, PeerContactV2Response.class);
                                    VipDialogHelper.show(getFragmentManager(), response1.data, "11");
                                } else {
                                   EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                                }
                            }

                            @Override
                            public void onSuccess(CheckDespoitOrderResponse response) {
                                ToastUtil.show("");
                                EventDispatcher.post(new PayResultEvent(3, 1, fromPage));
                            }

                        });
                    }
                });
            } else {
                payManager.payGoods(selectedPayType == 2, selectedPrice.type, fromPage);
            }
        }
    }

    /**
     * Pays for an order with the peer: with type 3 it runs createOrder(uuid, type), then
     * checkDepositOrder(type), with the same 10010 handling as chargeVip.
     */
    private void makeOrder(String uuid, int type, int price) {
        if (selectedPayType == 3) { //余额支付
            postEventWithCallback(ApiClient.getInstance().payApi.createOrder(uuid, type), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onError(Throwable e, RequestError error) {
                    if (error.code == 10010) {
                        PeerContactV2Response response1 = JsonUtil.fromJson(error.target2, PeerContactV2Response.class);
                        VipDialogHelper.show(getChildFragmentManager(), response1.data, "11");
                    } else {
                        EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                    }
                }

                @Override
                public void onSuccess(EmptyStringResponse response1) {
                    postEventWithCallback(ApiClient.getInstance().payApi.checkDepositOrder(type), new ResponseCallback<CheckDespoitOrderResponse>() {
                        @Override
                        public void onError(Throwable e, RequestError error) {
                            if (error.code == 10010) {
                                PeerContactV2Response response = JsonUtil.fromJson(error.target2, PeerContactV2Response.class);
                                VipDialogHelper.show(getFragmentManager(), response.data, "11");
                            } else {
                                EventDispatcher.post(new PayResultEvent(3, 2, fromPage));
                            }
                        }

                        @Override
                        public Class<CheckDespoitOrderResponse> getResponseClass() {
                            return CheckDespoitOrderResponse.class;
                        }

                        @Override
                        public void onSuccess(CheckDespoitOrderResponse response) {
                            ToastUtil.show("");
                            EventDispatcher.post(new PayResultEvent(3, 1, fromPage));
                        }

                    });
                }

            });
        } else {
            // Non-balance order payment passes the WeChat flag, a false flag, the type, price and
            // peer id, a null argument, and fromPage to PayManager.
            payManager.payOrder(selectedPayType == 2, false, type, price, uuid, null, fromPage);
        }
    }


    /**
     * Fills the list with VIP prices and preselects the entry at the server's index, so charge_vip
     * works without any tap from the user.
     */
    private void loadVipGoods() {
        postEventWithCallback(ApiClient.getInstance().goodsApi.getVipGoodsList(), new ResponseCallback<GetGoodsListVipResponse>() {
            @Override
            public Class<GetGoodsListVipResponse> getResponseClass() {
                return GetGoodsListVipResponse.class;
            }

            @Override
            public void onSuccess(GetGoodsListVipResponse response) {
                VipDialogAdapter adapter = new VipDialogAdapter(response.data.price_list, response.data.index);
                kaquan.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
                kaquan.setAdapter(adapter);
                // Mirrors the adapter's initial selection. For example, index 1 makes the second
                // price the one charged.
                selectedPrice = response.data.price_list.get(response.data.index);
                adapter.setOnPriceSelectListener(new VipDialogAdapter.OnPriceSelectListener() {
                    @Override
                    public void onPriceSelected(GetGoodsListVipResponse.Data.PriceList price) {
                        updateSelectedPrice(price);
                    }
                });
            }

            // Errors are ignored. selectedPrice stays null and charge_vip becomes a no-op.
            @Override
            public void onError(Throwable e, RequestError error) {

            }

        });
    }

    private void updateSelectedPrice(GetGoodsListVipResponse.Data.PriceList price) {
        selectedPrice = price;
    }

    /**
     * Opens the pay-type popup from the payment-method row.
     */
    @OnClick(R.id.select_zf)
    void select_zf() {
        showPayTypePopup();
    }
}
