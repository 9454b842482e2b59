/*
 * Request for the useProps endpoint. The prop type is required by the constructor and sent under
 * the key prop_type.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class UsePropsRequest extends BaseRequest {

	public UsePropsRequest(int prop_type) {
		super(ApiConstants.UserApi.useProps);
		this.prop_type = prop_type;
	}

	@RequestParam(key = "prop_type")
	public int prop_type;
}
