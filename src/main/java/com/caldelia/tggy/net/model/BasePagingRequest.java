/*
 * Request base that adds offset and limit to select a page.
 */
package com.caldelia.tggy.net.model;

public abstract class BasePagingRequest extends BaseRequest {
    public int offset;
    public int limit;

    public BasePagingRequest(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
