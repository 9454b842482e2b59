/*
 * Request body naming one order by its id for a status query.
 */
package com.caldelia.tggy.net.model.thirdparty;

import com.caldelia.tggy.net.model.BaseRequest;

public final class QueryOrderRequest extends BaseRequest {
    public String order_id;
}
