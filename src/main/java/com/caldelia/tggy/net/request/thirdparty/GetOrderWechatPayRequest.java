/*
 * Has the same four keys and field types as GetOrderAlipayRequest and likewise takes its endpoint
 * from the constructor; amount is a String here, not a number.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.net.request.BaseRequest;

public final class GetOrderWechatPayRequest extends BaseRequest {

    @RequestParam(key = "amount")
    public String amount;
    @RequestParam(key = "content")
    public String content;
    @RequestParam(key = "order_type")
    public int    order_type;
    @RequestParam(key = "related_uid")
    public String related_uid;

    public GetOrderWechatPayRequest(String endpoint) {
        super(endpoint);
    }
}
