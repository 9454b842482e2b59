/*
 * Names one broadcast to delete, together with a city id, for the deleteBroadcast path.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

public class DeleteBroadCastRequest extends BaseRequest {

    public DeleteBroadCastRequest() {
        super(ApiConstants.BroadcastPaths.deleteBroadcast);
    }

    /**
     * Both ids are plain ints, so either one is 0 when left unset.
     */
    @RequestParam(key = "broadcast_id")
    public int broadcast_id;

    @RequestParam(key = "city_id")
    public int city_id;

}
