/*
 * Request for the propsTypeList endpoint that sends one int prop_type, which the caller sets after
 * construction.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetPropsTypeListRequest extends BaseRequest {
	public GetPropsTypeListRequest() {
		super(ApiConstants.UserApi.propsTypeList);
	}

	@RequestParam(key = "prop_type")
	public int prop_type;
}
