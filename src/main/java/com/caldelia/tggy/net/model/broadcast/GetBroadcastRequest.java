/*
 * Paged request for the broadcast list of a city, optionally narrowed by sex.
 */
package com.caldelia.tggy.net.model.broadcast;

import com.caldelia.tggy.net.model.BasePagingRequest;

public final class GetBroadcastRequest extends BasePagingRequest {
    public int city_id;
    /**
     * Boxed Integer, so it can be left null, unlike the int city_id, which falls back to 0.
     */
    public Integer sex;

    public GetBroadcastRequest(int offset, int limit) {
        super(offset, limit);
    }
}
