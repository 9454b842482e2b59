/*
 * Request for the centerTaskChange endpoint that sends a task id together with a new status for
 * it.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

/**
 * 修改任务状态
 */
public final class CenterTaskChangeRequest extends BaseRequest {

	public CenterTaskChangeRequest() {
		super(ApiConstants.UserApi.centerTaskChange);
	}

	/**
	 * Both ints stay 0 until set, so each needs a value before the request is sent.
	 */
	@RequestParam(key = "task_id")
	public int task_id;

	@RequestParam(key = "task_status")
	public int task_status;
}
