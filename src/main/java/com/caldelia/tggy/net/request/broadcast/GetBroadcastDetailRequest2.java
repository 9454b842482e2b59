/*
 * Paged request for the broadcastDetail endpoint that also sends a broadcast id.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

public final class GetBroadcastDetailRequest2 extends BasePagingRequest {
	public GetBroadcastDetailRequest2(int id) {
		// The constructor's id goes only to the paging base class; broadcast_id stays 0 until set
		// separately.
		super(ApiConstants.Api.broadcastDetail, id);
	}

	@RequestParam(key = "broadcast_id")
	public int broadcast_id;
}
