/*
 * Request body for creating a WeChat Pay order, with the same four fields as the Alipay order
 * request: amount, content, order type and related uid.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.net.model.BaseRequest;

public final class GetOrderWechatPayRequest extends BaseRequest {
    public String amount;
    public String content;
    public int order_type;
    public String related_uid;
}
