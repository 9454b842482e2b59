/*
 * Carries amount, content, order_type and related_uid; the endpoint is not fixed but comes from
 * the constructor argument, so the caller chooses which URL it targets.
 */
package com.caldelia.tggy.net.request.thirdparty;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.net.request.BaseRequest;

public final class GetOrderAlipayRequest extends BaseRequest {

    @RequestParam(key = "amount")
    public String amount;
    @RequestParam(key = "content")
    public String content;
    @RequestParam(key = "order_type")
    public int    order_type;
    @RequestParam(key = "related_uid")
    public String related_uid;

    public GetOrderAlipayRequest(String endpoint) {
        super(endpoint);
    }
}
