/*
 * Request for the checkUserAnswer endpoint that sends a single integer answer.
 */
package com.caldelia.tggy.net.request.common;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public final class CheckUserAnswerRequest extends BaseRequest {
	public CheckUserAnswerRequest() {
		super(ApiConstants.UserApi.checkUserAnswer);
	}

	/**
	 * Stays 0 unless the caller assigns it before sending.
	 */
	@RequestParam(key = "answer")
	public int answer;
}
