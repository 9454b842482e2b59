/*
 * Offset request for the blacklist endpoint; the offset itself comes from the base class.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseOffsetRequest;

public final class GetBlacklistRequest extends BaseOffsetRequest {
	public GetBlacklistRequest() {
		super(ApiConstants.UserApi.blacklist);
	}

	/**
	 * Page size; it is 20 unless the caller changes it.
	 */
	@RequestParam(key = "limit")
	public int limit = 20;
}
