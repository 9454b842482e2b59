/*
 * Paged request with no parameters beyond the shared ones and the page.
 */
package com.caldelia.tggy.net.request;

public final class EmptyPagingRequest extends BasePagingRequest {
    public EmptyPagingRequest(String path, int page) {
        super(path, page);
    }
}
