/*
 * Payment-related request for a caller-chosen path, with order, amount, user, content and result
 * fields sent as parameters.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;

public class PayRequestParams extends BaseRequest {


    public PayRequestParams(String path) {
        super(path);
    }

    /**
     * Stays 0 when unset.
     */
    @RequestParam(key = "order_type")
    public int orderType;

    @RequestParam(key = "order_id")
    public String orderId;

    /**
     * The amount is sent as text rather than as a number.
     */
    @RequestParam(key = "amount")
    public String amount;

    @RequestParam(key = "peer_uid")
    public String peerUid;

    @RequestParam(key = "related_uid")
    public String relatedUid;

    @RequestParam(key = "content")
    public String content;


    @RequestParam(key = "result")
    public String result;
}
