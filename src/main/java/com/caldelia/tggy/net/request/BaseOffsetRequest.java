/*
 * Request whose offset parameter advances in steps of twenty.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;

public class BaseOffsetRequest extends BaseRequest {
    private static final int OFFSET_MAX = 20;
    /**
     * 分页序标
     */
    @RequestParam(key = "offset")
    public int offset;

    public BaseOffsetRequest(String path) {
        super(path);
    }

    /**
     * Moves to the next window: an offset of 0 becomes 20, then 40.
     */
    public void nextOffset() {
        this.offset += OFFSET_MAX;
    }
}
