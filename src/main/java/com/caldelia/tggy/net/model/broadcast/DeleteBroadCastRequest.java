/*
 * Request naming a broadcast to delete by its id, together with a city id.
 */
package com.caldelia.tggy.net.model.broadcast;

import com.caldelia.tggy.net.model.BaseRequest;

public class DeleteBroadCastRequest extends BaseRequest {
    public int city_id;
    public int broadcast_id;
}
