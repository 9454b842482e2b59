/*
 * Request for the propsList endpoint that carries one int flag, show_prop_dot, which defaults to 0
 * unless set.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class GetPropsListRequest extends BaseRequest {
	public GetPropsListRequest() {
		super(ApiConstants.UserApi.propsList);
	}

	@RequestParam(key = "show_prop_dot")
	public int show_prop_dot;
}
