/*
 * Paging request with no fields beyond offset, limit and area code.
 */
package com.caldelia.tggy.net.model;

public final class EmptyPagingRequest extends BasePagingRequest {
    public EmptyPagingRequest(int offset, int limit) {
        super(offset, limit);
    }
}
