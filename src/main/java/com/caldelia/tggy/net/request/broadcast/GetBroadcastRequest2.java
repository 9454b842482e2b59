/*
 * Paged request for the broadcastList endpoint, filtered by city, get type and sex.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public final class GetBroadcastRequest2 extends BasePagingRequest {
	public GetBroadcastRequest2(int id) {
		super(ApiConstants.Api.broadcastList, id);
	}

	@RequestParam(key = "city_id")
	public int city_id;

	@RequestParam(key = "get_type")
	public int get_type;

	/**
	 * Boxed, so it can stay null when not set, unlike the int fields, which default to 0.
	 */
	@RequestParam(key = "sex")
	public Integer sex;
}
