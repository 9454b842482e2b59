/*
 * Request body naming one order id whose result is to be checked.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class CheckOrderResultRequest extends BaseRequest {
    public String order_id;
}
