/*
 * Request with a single int order_type on top of BaseRequest.
 */
package com.caldelia.tggy.net.model.homepage;

import com.caldelia.tggy.net.model.BaseRequest;

public class ApplyTopRequest extends BaseRequest {
    public int order_type;
}
