/*
 * Base for list responses. A subclass supplies getRootData, which holds the page of items and a
 * Paging block; every accessor here reads through it and falls back to null, 0 or false when it or
 * its paging is absent. isValid layers on BaseResponse.isValid and also requires both the list and
 * the paging block.
 */
package com.caldelia.tggy.net.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.enumeration.Gender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingResponse<T> extends BaseResponse implements com.caldelia.tggy.net.PagingResponse<T> {
    public abstract static class RootData<T> implements Serializable {
        public Paging paging;
        public boolean hasMore() {
            // has_more is an int flag passed through Gender.toBoolean; a missing paging block
            // counts as no more pages.
            return paging != null && Gender.toBoolean(paging.has_more);
        }

        public int nextPage() {
            // Steps by the fixed PAGE_SIZE rather than the server's limit: offset 40 gives 60, and
            // with no paging it gives 20.
            return paging != null ? paging.offset + Paging.PAGE_SIZE : Paging.PAGE_SIZE;
        }
        @Nullable
        public abstract List<T> getData();
        public static final class Paging implements Serializable {
            public static final int PAGE_SIZE = 20;
            public int limit;
            public int offset;
            public int has_more;
        }
    }

    @Nullable
    public List<T> getData() {
        RootData<T> rootData = getRootData();
        return rootData == null ? null : rootData.getData();
    }

    @NonNull
    public List<T> getDataNonNull() {
        List<T> data = getData();
        return data == null ? new ArrayList<>() : data;
    }

    @Nullable
    public RootData.Paging getPaging() {
        RootData<T> rootData = getRootData();
        return rootData == null ? null : rootData.paging;
    }

    public int getPagingLimit() {
        RootData.Paging paging = getPaging();
        return paging == null ? 0 : paging.limit;
    }

    public int getPagingOffset() {
        RootData.Paging paging = getPaging();
        return paging == null ? 0 : paging.offset;
    }

    /**
     * Uses the server's limit: offset 40 with limit 10 gives 50; with no paging both are 0, giving
     * 0.
     */
    public int getPagingNextOffset() {
        return getPagingOffset() + getPagingLimit();
    }

    public boolean isPagingHasMore() {
        RootData.Paging paging = getPaging();
        return paging != null && Gender.toBoolean(paging.has_more);
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }

        if (null == getData()) {
            return false;
        }

        if (null == getPaging()) {
            return false;
        }

        return true;
    }

    @Nullable
    public abstract RootData<T> getRootData();
}
