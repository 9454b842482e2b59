/*
 * Request for the inviteJoinList endpoint that declares its own offset field, since it extends the
 * plain base request.
 */
package com.caldelia.tggy.net.request.user;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

/**
 * 获取邀请加入列表
 */
public class GetInviteJoinRequest extends BaseRequest {

	public GetInviteJoinRequest() {
		super(ApiConstants.Api.inviteJoinList);
	}

	/**
	 * Defaults to 0 when not set.
	 */
	@RequestParam(key = "offset")
	public int offset;
}
