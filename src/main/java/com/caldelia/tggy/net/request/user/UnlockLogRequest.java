/*
 * Offset request for the unlockLog endpoint; paging by offset is handled in the base class.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseOffsetRequest;

public final class UnlockLogRequest extends BaseOffsetRequest {
	public UnlockLogRequest() {
		super(ApiConstants.UserApi.unlockLog);
	}

	/**
	 * Page size; it is 20 unless the caller changes it.
	 */
	@RequestParam(key = "limit")
	public int limit = 20;
}
