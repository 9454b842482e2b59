/*
 * Request body giving a file URL and an order type; MakeCoinRequest extends it with a peer uid.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseRequest;

public class CheckCoinRequest extends BaseRequest {
    public String file_url;
    public int order_type;
}
