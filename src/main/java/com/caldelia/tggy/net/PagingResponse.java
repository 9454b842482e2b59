package com.caldelia.tggy.net;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One page of a list answer, as the paging screens (app.BasePagingRequestFragment) read it. Both
 * paging beans carry it: net.response.BasePagingResponse (the annotated request stack) and
 * net.model.BasePagingResponse (the Retrofit stack).
 */
public interface PagingResponse<T> {

    /**
     * The page's items; an empty list when the answer holds none.
     */
    @NonNull
    List<T> getDataNonNull();

    /**
     * Whether the server has items after this page.
     */
    boolean isPagingHasMore();

    /**
     * The offset to ask for the next page.
     */
    int getPagingNextOffset();
}
