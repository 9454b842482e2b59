/*
 * Request for the prepareIntegralOrder endpoint, with the same two fields as the order-making
 * request.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class PrepareIntegralOrderRequest extends BaseRequest {
	public PrepareIntegralOrderRequest() {
		super(ApiConstants.UserApi.prepareIntegralOrder);
	}

	@RequestParam(key = "order_type")
	public int order_type;

	/**
	 * Boxed, so it is null until the caller assigns it.
	 */
	@RequestParam(key = "related_id")
	public Integer related_id;
}
