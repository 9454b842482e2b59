/*
 * Request body naming, by its order id, the red bag to receive.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class ReceiveRedBagRequest extends BaseRequest {
    public String order_id;
}
