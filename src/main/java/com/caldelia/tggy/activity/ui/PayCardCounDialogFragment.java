/*
 * Shows a full-width dialog at the bottom of the screen where the user picks one goods item from a
 * horizontal list and a payment type, then pays. configureDialog takes the goods list from
 * AccountManager's cache, or requests it and builds the adapter in the callback; it also restores
 * the saved pay type and creates the PayManager. The pay-type popup rows write selectedPayType
 * through setPayType, and the pay button reads selectedGoodsIndex and selectedPayType to call
 * either PayManager or a chained balance payment. PayResultEvent or AuthEvent with status 1 closes
 * the dialog.
 */
package com.caldelia.tggy.activity.ui;

import com.business.event.EventDispatcher;
import com.business.event.BaseEvent;
import com.business.network.JsonUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.util.DensityUtil;
import com.business.util.MoneyUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.thirdparty.CheckDespoitOrderResponse;
import com.caldelia.tggy.view.widget.ActionPopupWindow;

public class PayCardCounDialogFragment extends RootDialogFragment {

    public CloseListener closeListener;

    private GoodsListTimesResponse goodsListResponse;
    /**
     * Index into goods_list of the highlighted item; it starts at 1 and is replaced by the
     * response's default_index once the list is loaded.
     */
    private int selectedGoodsIndex = 1;
    //支付方式  1支付宝
    private int selectedPayType ;

    /**
     * Passed to PayManager.pay and to every PayResultEvent posted by payByBalance; public and
     * defaults to PayManager.DEFAULT_PAY_FROM.
     */
    public String payFrom = PayManager.DEFAULT_PAY_FROM;
    /**
     * Kept as a field so the option click listeners built in setupPayOptions can dismiss the popup
     * that showPayPopup created.
     */
    private ActionPopupWindow payPopup;

    /**
     * Created at the end of configureDialog; operation calls it for every pay type except 3, so it
     * needs configureDialog to have run.
     */
    private PayManager payHelper;

    public static void show(FragmentManager fragmentManager) {
        // Each call makes a fresh instance, tagged with the class's simple name.
        new PayCardCounDialogFragment().show(fragmentManager, PayCardCounDialogFragment.class.getSimpleName());
    }
    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);
        Window window = dialog.getWindow();

        // The size, gravity and background are applied only when the dialog has a window;
        // otherwise the defaults stay.
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            // A transparent window background means only what the layout itself draws is visible
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }
        //获取列表数据
        goodsListResponse = AccountManager.getInstance().getGoodsListTimes();
        // kaquan gets its layout manager and adapter here, so the bound views must already be set
        // when configureDialog runs.
        if(goodsListResponse!=null) {
            selectedGoodsIndex = goodsListResponse.data.default_index;
            GoodsAdapter adapter = new GoodsAdapter();
            kaquan.setLayoutManager(new LinearLayoutManager(getHostActivity(),LinearLayoutManager.HORIZONTAL,false));
            kaquan.setAdapter(adapter);
        }else {
            AccountManager.getInstance().requestGoodsListTimes(new ResponseCallback<GoodsListTimesResponse>() {
                @Override
                public void onError(Throwable throwable, RequestError error) {

                }

                @Override
                public void onSuccess(GoodsListTimesResponse response) {
                    // The response is stored before the adapter is built because GoodsAdapter's
                    // constructor reads goodsListResponse.data.goods_list.
                    goodsListResponse = response;
                    selectedGoodsIndex =  goodsListResponse.data.default_index;
                    GoodsAdapter adapter = new GoodsAdapter();
                    kaquan.setLayoutManager(new LinearLayoutManager(getHostActivity(),LinearLayoutManager.HORIZONTAL,false));
                    kaquan.setAdapter(adapter);
                }

                @Override
                public Class<GoodsListTimesResponse> getResponseClass() {
                    return null;
                }
            });
        }
        // The stored index is zero-based while pay types start at 1: index 0 gives type 1, index 2
        // gives type 3 (balance). setPayType also writes to payTypeIcon and payType.
        setPayType(AccountManager.getInstance().getPayTypeIndex()+1);
        payHelper = new PayManager(getHostActivity());
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        super.handleMainEvent(event);
        // Only status 1 from either event closes the dialog; any other status leaves it open so
        // the user can retry.
        if (event instanceof PayResultEvent) {
            if (((PayResultEvent) event).status == 1) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // once the host's state has been saved.
                dismissAllowingStateLoss();
            }
        }else if(event instanceof AuthEvent){
            if (((AuthEvent) event).status == 1){
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_pay_card_fragment;
    }

    @OnClick(R.id.close)
    void close() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.ll_pay_one)
    void operation(View view) {
      // Closes without paying when the list is not loaded or the index is past its end; for
      // example with 3 items and selectedGoodsIndex 3, size 3 <= 3 closes the dialog.
      if(goodsListResponse==null||goodsListResponse.data==null||goodsListResponse.data.goods_list==null||
             goodsListResponse.data.goods_list.size()<=selectedGoodsIndex  ){
          dismissAllowingStateLoss();
          return;
      }

        GoodsListTimesResponse.ItemData  itemData= goodsListResponse.data.goods_list.get(selectedGoodsIndex);

        // Type 3 pays from the balance; otherwise PayManager.pay is called, with the first
        // argument true only for type 2, so type 1 passes false.
        if(selectedPayType==3) {
           payByBalance(itemData);
        }else {
            payHelper.pay(selectedPayType==2,false ,itemData.type,  itemData.price,
                    "", "",
                    payFrom);
        }
    }

    @OnClick(R.id.select_zf)
    void select_zf() {
           // The popup is rebuilt on every tap so its rows reflect the current pay type and
           // balance.
           showPayPopup();
    }

    /**
     * These fields are set by PayCardCounDialogFragment_ViewBinding and reset to null by its
     * unbind, so they are usable only between the two.
     */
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
    @BindView(R.id.payTypeIcon)
    ImageView payTypeIcon;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.pay_arrow)
    ImageView pay_arrow;
    @BindView(R.id.select_zf)
    LinearLayout select_zf;
    @BindView(R.id.ll_cl)
    LinearLayout ll_cl;
    @BindView(R.id.ll_pay_one)
    LinearLayout ll_pay_one;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    private class GoodsAdapter extends BaseRecycleAdapter<GoodsListTimesResponse.ItemData> {

        public GoodsAdapter() {
            // Wraps the loaded goods list, so it may only be constructed after goodsListResponse
            // has been set.
            super(goodsListResponse.data.goods_list);
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            GoodsListTimesResponse.ItemData item = getItem(position);
            holder.setText(R.id.title, item.goods_name );
            holder.setText(R.id.sub_title, item.statement);
            holder.setText(R.id.price , String.valueOf(item.price));

            // Marks just the row whose position equals selectedGoodsIndex, letting the item layout
            // show the chosen state.
            holder.itemView.setSelected(position == selectedGoodsIndex);
            holder.itemView.setOnClickListener(view -> {
                // The position is taken at bind time; the listener is replaced on each rebind, so
                // it stays current after notifyDataSetChanged.
                selectItem(position, view);
            });
        }

        private void selectItem(int position, View view) {
            selectedGoodsIndex = position;
            // Rebinding every row clears the old highlight and sets the new one, so exactly one
            // row shows as selected.
            notifyDataSetChanged();
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_pay_cl_layout;
        }
    }


    public static interface CloseListener {
        public void close();
    }

    //三个类型动态设置

    private int setupPayOptions(ViewGroup parent) {
        // Walks the popup's children, treating only ViewGroup children as option rows and
        // numbering them 0, 1, 2 in order; each row's third child shows the selection, and a click
        // stores number+1 as the pay type and closes the popup. It returns how many rows stay
        // visible.
        int childCount = parent.getChildCount();
        // Starts at 3 and drops to 2 when the balance row is hidden; showPayPopup sizes the popup
        // from this count.
        int visibleOptionsCount = 3;
        int action = 0;
        for(int i=0;i<childCount;i++) {
            View view = parent.getChildAt(i);
            if(!(view instanceof ViewGroup)) {
                continue;
            }
            // A row is selected when its number equals selectedPayType-1; with type 2 that is the
            // row numbered 1.
            if(action==selectedPayType-1) {//选中
                ((ViewGroup)view).getChildAt(2).setSelected( true);
            }else {
                ((ViewGroup)view).getChildAt(2).setSelected( false);
            }
            view.setTag(action);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    setPayType(position+1);
                    payPopup.dismiss();
                }
            });
            action++;
            // The third row is the balance option; it and the last_fenge view are hidden when
            // deposit_num converts to 0.
            if(action == visibleOptionsCount) {//最后一个为余额支付
                // goodsListResponse may not be loaded yet; the balance then counts as 0.
                float yue = (goodsListResponse == null || goodsListResponse.data == null) ? 0
                        : MoneyUtil.toFloat(goodsListResponse.data.deposit_num);
                if(yue == 0) {
                    view.setVisibility(View.GONE);
                    parent.findViewById(R.id.last_fenge).setVisibility(View.GONE);
                    visibleOptionsCount--;
                }else {
                    SpannableStringBuilder builder =new SpannableStringBuilder("余额支付");
                    // The amount suffix starts right after the label, so only it is grey; with a
                    // balance of 12.5 the appended "(￥12.5)" gets the #9E9E9E span.
                    int start =builder.length();
                    builder.append("(￥").append(""+yue).append(")");
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#9E9E9E"));
                    builder.setSpan(foregroundColorSpan,start,builder.length(),0);
                   ((TextView)view.findViewById(R.id.zhifudes)).setText(builder);
                }
            }
        }
        return visibleOptionsCount;
    }
    //支付弹窗
    private void showPayPopup() {
        //统计1016点击一次
        StatsAgent.getInstance().onEvent("1016");
        // A fresh layout is inflated on each call with no parent, so setupPayOptions attaches new
        // listeners to new rows every time.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.pay_pop_layout, null);
        int visibleOptionsCount = setupPayOptions((ViewGroup) layout);
        int width = DensityUtil.dp2px(221);
        // Each visible row takes 55dp: three rows give 165dp, two give 110dp, in a popup 221dp
        // wide.
        int height = DensityUtil.dp2px(55 * visibleOptionsCount);
        payPopup = new ActionPopupWindow(layout, width, height, false);
        //设置外部可点击
        payPopup.setOutsideTouchable(true);
        // The popup drops down under the arrow next to the current pay type.
        payPopup.showAsDropDown(pay_arrow);
    }
    private void payByBalance(GoodsListTimesResponse.ItemData itemData) {
        // A null item sends no request and posts no event.
        if(itemData!=null) {
            postEventWithCallback(ApiClient.getInstance().payApi.balancePay(itemData.type ), new ResponseCallback<EmptyStringResponse>() {
                @Override
                public void onError(Throwable throwable, RequestError error) {
                    // Error code 10010 parses the error body as a PeerContactV2Response and opens
                    // the VIP dialog instead of posting a failure event; any other error posts
                    // PayResultEvent(3,2,payFrom).
                    if(error.code==10010) {
                        PeerContactV2Response response = JsonUtil.fromJson(error.body,PeerContactV2Response.class);
                        VipDialogHelper.show(getFragmentManager(), response.data, "15");
                    }else {
                        EventDispatcher.post(new PayResultEvent(3,2,payFrom));
                    }
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    // The order check runs only after balancePay succeeds, using the same goods
                    // type; its success shows a toast and posts PayResultEvent(3,1,payFrom), and
                    // its failure posts (3,2,payFrom).
                    postEventWithCallback(ApiClient.getInstance().payApi.checkDepositOrder(itemData.type), new ResponseCallback<CheckDespoitOrderResponse>() {
                        @Override
                        public void onError(Throwable throwable, RequestError error) {

                           EventDispatcher.post(new PayResultEvent(3,2,payFrom));
                        }

                        @Override
                        public void onSuccess(CheckDespoitOrderResponse response) {
                            ToastUtil.show("支付成功");

                            EventDispatcher.post(new PayResultEvent(3,1,payFrom));
                        }

                        @Override
                        public Class<CheckDespoitOrderResponse> getResponseClass() {
                            return CheckDespoitOrderResponse.class;
                        }
                    });
                }

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }
            });
        }
    }
    private void setPayType(int type) {
        // The value is stored first; only 1, 2 and 3 change the icon and label, so any other value
        // leaves the previous display shown.
        selectedPayType = type;
        if (type == 1) {
            payTypeIcon.setImageResource(R.drawable.new_ic_pop_zfb);
            payType.setText("支付宝支付");
        } else if (type == 2) {
            payTypeIcon.setImageResource(R.drawable.new_ic_pop_wx);
            payType.setText("微信支付");
        } else if (type == 3) {
            payTypeIcon.setImageResource(R.drawable.new_pic_pop_yezf);
            payType.setText("余额支付");
        }
    }
}
