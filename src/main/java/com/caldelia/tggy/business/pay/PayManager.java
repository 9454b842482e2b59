/*
 * Drives one payment at a time. It orders a goods type from the server, hands the order to the
 * chosen payment SDK, and keeps the order id, pay type and scene as the pending order. Any later
 * check, whether from a page resume, a failed handoff or the end of the Alipay flow, asks the
 * server about that order. The first answer to arrive clears it and posts one PayResultEvent. The
 * pending fields are read and written on the main thread; the Alipay thread posts its check back
 * there.
 */
package com.caldelia.tggy.business.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.business.event.EventDispatcher;
import com.business.network.NetworkClient;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.request.thirdparty.GetOrderAlipayRequest;
import com.caldelia.tggy.net.request.thirdparty.GetOrderWechatPayRequest;
import com.caldelia.tggy.net.request.thirdparty.QueryOrderRequest;
import com.caldelia.tggy.net.response.thirdparty.GetOrderAlipayResponse;
import com.caldelia.tggy.net.response.thirdparty.GetOrderWechatPayResponse;
import com.caldelia.tggy.net.response.thirdparty.QueryOrderResponse;
import com.caldelia.tggy.wechat.WxApiProvider;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Pays a goods type through WeChat Pay or Alipay: the server makes the order
 * (thirdparty/get_order_wechat_pay or get_order_alipay), the payment SDK is handed the order, and
 * the order's state is then asked of the server (thirdparty/query_order), which alone decides
 * whether it is paid. The outcome is posted as a {@link PayResultEvent} (type 1 WeChat, 2 Alipay;
 * result 1 paid, 2 not paid) tagged with the caller's scene.
 */
public class PayManager {

    /**
     * These aliases all hold the same scene string, so callers may pass any of them as from and
     * get the same tag.
     */
    public static final String DEFAULT_CHANNEL = "default";
    public static final String DEFAULT_SCENE = DEFAULT_CHANNEL;
    public static final String SCENE_DEFAULT = DEFAULT_CHANNEL;
    public static final String DEFAULT_SOURCE = DEFAULT_CHANNEL;
    public static final String DEFAULT_PAY_FROM = DEFAULT_CHANNEL;
    public static final String FROM_DEFAULT = DEFAULT_CHANNEL;
    public static final String VIP_SCENE = "vip";
    public static final String SCENE_VIP = VIP_SCENE;
    public static final String ALBUM = "album";
    public static final String ALBUM_DIALOG = "album_dialog";
    public static final String CONTACT = "contact";
    public static final String PAY_TYPE_CONTACT = CONTACT;
    public static final String SOURCE_CHAT = "chat";
    public static final String CHANNEL_BALANCE = "balance";
    public static final String SCENE_CARD_COUPON = "card_coupon";
    public static final String PAY_TAG_1 = "pay_tag_1";
    public static final String PAY_TAG_2 = "pay_tag_2";
    /**
     * Mutable and shared by all instances.
     */
    public static String sourcePage = "times";

    private static final int TYPE_WECHAT = 1;
    private static final int TYPE_ALIPAY = 2;

    private final Context context;
    /**
     * Brings the Alipay worker thread back to the main thread before the pending order is checked.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The order handed to a payment app and not yet confirmed or refused by the server. */
    @Nullable
    private String pendingOrderId;
    private int pendingPayType;
    private String pendingFrom;
    /**
     * Stays -1 until pay or setSelectedType runs.
     */
    private int selectedType = -1;

    public PayManager(Context context) {
        this.context = context;
    }

    /**
     * The short overloads order at price 0 with no related user or content.
     */
    public void pay(boolean wechat, int goodsType, String from) {
        pay(wechat, false, goodsType, 0f, null, null, from);
    }

    public void payGoods(boolean wechat, int goodsType, String from) {
        pay(wechat, false, goodsType, 0f, null, null, from);
    }

    public void payOrder(boolean wechat, boolean vip, int goodsType, float price, String relatedUid, String content, String from) {
        pay(wechat, vip, goodsType, price, relatedUid, content, from);
    }

    public void pay(boolean wechat, boolean vip, int goodsType, float price, String relatedUid, String content, String from, int count) {
        pay(wechat, vip, goodsType, price, relatedUid, content, from);
    }

    /** A pay type as the pay rows give it: 2 WeChat Pay, any other Alipay. */
    public void pay(int payType, boolean vip, int goodsType, float price, String relatedUid, String content, String from) {
        // For example, payType 2 sends wechat true and goes to WeChat Pay, while 1 or any other
        // value goes to Alipay.
        pay(payType == 2, vip, goodsType, price, relatedUid, content, from);
    }

    /**
     * Orders the goods type at the price for the related user (may be empty) and hands the order
     * to WeChat Pay (wechat: the callers' pay type 2) or else to Alipay (pay type 1).
     */
    public void pay(boolean wechat, boolean vip, int goodsType, float price, String relatedUid, String content, String from) {
        // Recorded before the order request so that the check after the SDK returns is passed the
        // same goods type.
        selectedType = goodsType;
        if (wechat) {
            GetOrderWechatPayRequest request = new GetOrderWechatPayRequest("thirdparty/get_order_wechat_pay");
            request.order_type = goodsType;
            // The server receives the float's text form, so 30f goes as "30.0" and the short
            // overloads send "0.0".
            request.amount = String.valueOf(price);
            request.content = content;
            request.related_uid = relatedUid;
            NetworkClient.request(request, new ResponseCallback<GetOrderWechatPayResponse>() {
                @Override
                public Class<GetOrderWechatPayResponse> getResponseClass() {
                    return GetOrderWechatPayResponse.class;
                }

                @Override
                public void onSuccess(GetOrderWechatPayResponse response) {
                    startWechatPay(response.data, from);
                }

                @Override
                public void onError(Throwable throwable, RequestError error) {
                    // An order that could not be made posts result 2 at once; no order is pending
                    // then, so no later check follows.
                    refused(TYPE_WECHAT, from, error);
                }
            });
        } else {
            GetOrderAlipayRequest request = new GetOrderAlipayRequest("thirdparty/get_order_alipay");
            request.order_type = goodsType;
            request.amount = String.valueOf(price);
            request.content = content;
            request.related_uid = relatedUid;
            NetworkClient.request(request, new ResponseCallback<GetOrderAlipayResponse>() {
                @Override
                public Class<GetOrderAlipayResponse> getResponseClass() {
                    return GetOrderAlipayResponse.class;
                }

                @Override
                public void onSuccess(GetOrderAlipayResponse response) {
                    startAlipay(response.data, from);
                }

                @Override
                public void onError(Throwable throwable, RequestError error) {
                    refused(TYPE_ALIPAY, from, error);
                }
            });
        }
    }

    private void startWechatPay(GetOrderWechatPayResponse.Data data, String from) {
        // Pending fields are set before the SDK call so that the check on return can find this
        // order; a newer order overwrites them, so only the latest is tracked.
        pendingOrderId = data.order_id;
        pendingPayType = TYPE_WECHAT;
        pendingFrom = from;
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data._package;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        // If sendReq returns false, the request did not reach WeChat, and the order is queried at
        // once so the caller still gets an outcome.
        if (!WxApiProvider.getPayApi().sendReq(req)) {
            checkOrderStatus(selectedType);
        }
    }

    private void startAlipay(GetOrderAlipayResponse.Data data, String from) {
        pendingOrderId = data.order_id;
        pendingPayType = TYPE_ALIPAY;
        pendingFrom = from;
        // PayTask needs an Activity; with any other context no payment screen opens and the order
        // goes straight to the query.
        if (!(context instanceof Activity)) {
            checkOrderStatus(selectedType);
            return;
        }
        Activity activity = (Activity) context;
        // payV2 blocks until the Alipay flow ends, so it runs off the main thread; its return
        // value is not read, because the server query decides the outcome.
        new Thread(() -> {
            new PayTask(activity).payV2(data.order_info, true);
            main.post(() -> checkOrderStatus(selectedType));
        }, "alipay").start();
    }

    /** Back on the page: the pending order (if any) is asked of the server. */
    public void onPageResume(int goodsType) {
        // Called on resume after the payment app returns; with no pending order nothing is sent.
        setSelectedType(goodsType);
    }

    public void setSelectedType(int goodsType) {
        selectedType = goodsType;
        checkOrderStatus(goodsType);
    }

    public void checkOrder(int goodsType) {
        checkOrderStatus(goodsType);
    }

    /** Asks the server about the pending order and posts its outcome once. */
    public void checkOrderStatus(int goodsType) {
        // The pending values are copied now, so an order started while this query is in flight
        // does not change the type or scene of this outcome.
        String orderId = pendingOrderId;
        if (orderId == null) {
            return;
        }
        int payType = pendingPayType;
        String from = pendingFrom;
        QueryOrderRequest request = new QueryOrderRequest();
        request.order_id = orderId;
        NetworkClient.request(request, new ResponseCallback<QueryOrderResponse>() {
            @Override
            public Class<QueryOrderResponse> getResponseClass() {
                return QueryOrderResponse.class;
            }

            @Override
            public void onSuccess(QueryOrderResponse response) {
                // A response for an order that is no longer pending is dropped. If two resumes
                // query order A, the first answer clears it and the second finds null here, so
                // only one event is posted.
                if (!orderId.equals(pendingOrderId)) {
                    return;
                }
                pendingOrderId = null;
                // Only data present with result 1 counts as paid; anything else posts result 2
                // after showing the server's message.
                boolean paid = response.data != null && response.data.result == 1;
                if (!paid) {
                    ToastHelper.INSTANCE.show(context, response.msg);
                }
                EventDispatcher.post(new PayResultEvent(payType, paid ? 1 : 2, from));
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                // A failed query leaves the order pending, so a later check asks about it again,
                // even though a not-paid event has already been posted.
                refused(payType, from, error);
            }
        });
    }

    /**
     * The toast appears only when the error carries a message, but result 2 is always posted for
     * the given type and scene.
     */
    private void refused(int payType, String from, RequestError error) {
        if (error != null && error.msg != null) {
            ToastHelper.INSTANCE.show(context, error.msg);
        }
        EventDispatcher.post(new PayResultEvent(payType, 2, from));
    }
}
