/*
 * Request body for creating an Alipay order: the amount and content as strings, an integer order
 * type and a related user id.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.net.model.BaseRequest;

public final class GetOrderAlipayRequest extends BaseRequest {
    public String amount;
    public String content;
    public int order_type;
    public String related_uid;
}
