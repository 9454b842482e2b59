/*
 * Request for the makeIntegralOrder endpoint that carries an int order type and an optional
 * related id.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class MakeIntegralOrderRequest extends BaseRequest {
	public MakeIntegralOrderRequest() {
		super(ApiConstants.UserApi.makeIntegralOrder);
	}

	@RequestParam(key = "order_type")
	public int order_type;

	/**
	 * Boxed, so it stays null unless set, while order_type defaults to 0.
	 */
	@RequestParam(key = "related_id")
	public Integer related_id;
}
