/*
 * Request body naming one red bag order whose details are requested.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public final class RedBagDetailRequest extends BaseRequest {
    public String order_id;
}
