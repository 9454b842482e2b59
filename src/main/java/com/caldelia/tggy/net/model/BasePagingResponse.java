/*
 * Base for list responses whose payload, supplied by a subclass through getRootData, holds a data
 * list plus a paging block. Each accessor walks from getRootData down to paging or data and falls
 * back to null, an empty list, 0 or false when a level is missing.
 */
package com.caldelia.tggy.net.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.business.user.account.UserSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePagingResponse<T> extends BaseResponse implements com.caldelia.tggy.net.PagingResponse<T> {
    @Override
    public boolean isValid() {
        // Valid only when the base check passes and both the list and the paging block are
        // present.
        return super.isValid() && getData() != null && getPaging() != null;
    }

    @Nullable
    public List<T> getData() {
        RootData<T> rootData = getRootData();
        return rootData == null ? null : rootData.getData();
    }

    @NonNull
    public List<T> getDataNonNull() {
        List<T> data = getData();
        // A missing list yields a fresh empty ArrayList.
        return data == null ? new ArrayList<>() : data;
    }

    @Nullable
    public RootData.Paging getPaging() {
        RootData<T> rootData = getRootData();
        return rootData == null ? null : rootData.paging;
    }

    public int getPagingNextOffset() {
        // Offset 20 with limit 10 gives 30; with no paging block both are 0, giving 0.
        return getPagingOffset() + getPagingLimit();
    }

    public int getPagingLimit() {
        RootData.Paging paging = getPaging();
        return paging == null ? 0 : paging.limit;
    }

    public int getPagingOffset() {
        RootData.Paging paging = getPaging();
        return paging == null ? 0 : paging.offset;
    }

    public boolean isPagingHasMore() {
        RootData.Paging paging = getPaging();
        // has_more is an int flag converted by UserSession.toBoolean; a missing paging block means
        // no more pages.
        return paging != null && UserSession.toBoolean(paging.has_more);
    }

    @Nullable
    public abstract RootData<T> getRootData();

    public static abstract class RootData<T> implements BaseModel {
        public Paging paging;

        @Nullable
        public abstract List<T> getData();

        public static final class Paging implements BaseModel {
            public int offset;
            public int limit;
            public int has_more;
        }
    }
}
