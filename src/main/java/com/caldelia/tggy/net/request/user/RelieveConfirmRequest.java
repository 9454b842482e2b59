/*
 * Request for the relieveConfirm endpoint that carries one int reason type.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

/**
 * 一键解除
 */
public class RelieveConfirmRequest extends BaseRequest {

	/**
	 * Requires reason_type at construction, so each instance carries a value chosen by the caller
	 * instead of the 0 default.
	 */
	public RelieveConfirmRequest(int reason_type) {
		super(ApiConstants.UserApi.relieveConfirm);
		this.reason_type = reason_type;
	}

	@RequestParam(key = "reason_type")
	public int reason_type;

}
