/*
 * Request for the centerTask endpoint that sends one int, notification_enabled, so the flag
 * travels as a number.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

/**
 * 任务中心
 */
public final class CenterTaskRequest extends BaseRequest {

	public CenterTaskRequest() {
		super(ApiConstants.UserApi.centerTask);
	}

	/**
	 * Defaults to 0 when the caller does not set it.
	 */
	@RequestParam(key = "notification_enabled")
	public int notification_enabled;
}
