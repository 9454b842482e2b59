package com.caldelia.tggy.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

/**
 * A list screen of the Retrofit layer: BaseFragment2 whose request is one page (requestPage) and
 * whose answer goes to handleResponse; the list itself is the screen's recycler_view.
 */
public abstract class BaseListFragment<R> extends BaseFragment2<R> {

    @Nullable
    protected RecyclerView recycler_view;

    @Nullable
    protected Observable<R> requestPage(@NonNull LoadParams params) {
        return null;
    }

    @Override
    protected Observable<R> loadPage(LoadParams params) {
        return requestPage(params);
    }

    @Override
    protected void onSuccess(R response, LoadParams params) throws Exception {
        super.onSuccess(response, params);
        handleResponse(response, params);
    }

    protected void handleResponse(@NonNull R response, @NonNull LoadParams params) throws Exception {
    }

    /** A paged list can be pulled to refresh. */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return isPagingEnabled();
    }

    /** The load type of a page (see BaseFragment2). */
    protected int getStartPage(@NonNull LoadParams params) {
        return super.getRequestType(params);
    }

    @Override
    protected int getRequestType(LoadParams params) {
        return getStartPage(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setOnRefreshListener(this::refresh);
        }
    }
}
