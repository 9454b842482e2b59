/*
 * Drives a paged list inside a request fragment: onViewCreated gives recycler_view a layout
 * manager and an adapter, each response is converted item by item into adapter entities and
 * appended, and the response's next offset is kept for the following page request. Refresh
 * responses clear the list first, while errors either show a retryable error state or mark a page
 * load as failed. When the layout has no recycler_view, adapter stays null and both response and
 * error handling stop early.
 */
package com.caldelia.tggy.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.CollectionUtil;
import com.caldelia.tggy.net.PagingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Data is the item type inside a response and Entity the item type the adapter holds; convertItem
 * maps one to the other.
 */
public abstract class BasePagingRequestFragment<Data,QuickResponse extends PagingResponse<? extends Data>,Entity,Adapter extends BaseQuickAdapter<Entity,? extends BaseViewHolder>> extends BaseRequestFragment<QuickResponse> {

    @BindView(R.id.recycler_view)
    @Nullable
    protected RecyclerView recycler_view;

    @Nullable
    protected Adapter adapter;

    /**
     * Offset reported by the last handled response; it stays 0 until one arrives and is
     * overwritten by every response, refresh or not.
     */
    private int nextOffset = 0;

    @Override
    protected int getLayoutResId() {
        // A layout from getLayoutId wins; 0 means none was given, so the shared paging layout is
        // used.
        return getLayoutId() != 0 ? getLayoutId() : R.layout.base_paging_request_fragment;
    }

    protected RecyclerView.LayoutManager createLayoutManager(){
        // A span count above 1 gives a grid with that many columns, for example 2 gives two items
        // per row; 1 or less gives a vertical list.
        return getSpanCount(getLoadParams()) > 1 ? new GridLayoutManager(hostContext, getSpanCount(getLoadParams())) : new LinearLayoutManager(hostContext);
    }

    @NonNull
    protected abstract Adapter createAdapter();

    /**
     * 通过子类来给nextOffset提供帮助方法
     */
    protected int getNextOffset(){
        // Subclasses read this when building the next page request.
        return nextOffset;
    }

    /**
     * 空列表时 展示的空白状态布局
     **/
    protected int getEmptyLayoutId() {
        return getEmptyViewId() != 0 ? getEmptyViewId() : R.layout.adapter_empty_view;
    }

    /**
     * Hook that receives each response after a refresh has cleared the list and before its items
     * are converted.
     */
    protected void onResponseParsed(@NonNull QuickResponse response){

    }

    @Override
    protected void onError(@NonNull Throwable e) {
        super.onError(e);

        // The spinner is stopped before the adapter check so it never keeps spinning after a
        // failure.
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setRefreshing(false);
        }

        if (adapter == null) {
            return;
        }

        // A failed refresh shows the error state only when there is nothing to display, so a list
        // that already has items keeps them; a failed page load marks load-more as failed instead.
        if (isRefreshRequest()) {
            if (CollectionUtil.isEmpty(adapter.getData())) {
                if (getStateLayout() != null) {
                    // Retry shows the loading state and then runs a refresh through onRetryClick.
                    getStateLayout().showError(v -> onRetryClick(v));
                }
            }
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void onResponse(@NonNull QuickResponse response) {
        // 保证能正常隐藏 loading dialog refresh button 等
        // ensure stop loading animation properly
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setRefreshing(false);
        }

        // Without a list or an adapter the response is dropped whole, including super.onResponse
        // and the offset update.
        if (recycler_view == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        super.onResponse(response);

        // 保证loading状态下 刷新不会漏掉 reset
        // reset when data is loading
        if (isRefreshRequest()) {
            // A refresh scrolls to the top, sets the empty view and clears old items before
            // appending, so the new page replaces the list rather than extending it.
            recycler_view.scrollToPosition(0);
            adapter.setEmptyView(getEmptyLayoutId());
            adapter.setNewData(null);
        }

        onResponseParsed(response);

        // convert response data into adapter entities
        List<Entity> convertedData = new ArrayList<>();
        // Items are converted in order, so the adapter order matches the response order.
        for (Data datum : response.getDataNonNull()) {
            convertedData.add(convertItem(datum));
        }

        adapter.addData(convertedData);

        // With more pages, load-more is re-armed for the next scroll to the end; otherwise it is
        // ended and no further page is requested.
        if (response.isPagingHasMore()) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        }

        // Stored last, so the offset only advances after the page's items are in the adapter.
        nextOffset = response.getPagingNextOffset();
    }

    protected
    @NonNull
    Entity convertItem(@NonNull Data item) { return createItem(item); }

    @NonNull
    protected Entity createItem(@NonNull Data item) {
        return createEntity(item);
    }

    @NonNull
    protected Entity createEntity(@NonNull Data item) {
        return toEntity(item);
    }

    /**
     * The item itself, for lists whose entities are their items.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    protected Entity toEntity(@NonNull Data item) {
        // The cast is unchecked, so a subclass whose Entity differs from Data must override an
        // earlier step, or the mismatch only surfaces where the entity is used.
        return (Entity) item;
    }

    /**
     * True unless the load running is a next page (loadMore), so a response replaces the list
     * unless a subclass reports load-more requests as false.
     */
    protected  boolean isRefreshRequest(){
        return getLoadParams().isRefresh;
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh wired by the base class lands here and asks for the first page through
        // refresh().
        refresh();
    }

    public void resetOffset(){
        // Only the stored value changes; the next response overwrites it with its own offset.
        nextOffset = 0;
    }

    /*
    ----------- 提供子类更好的处理滚动到底部 操作 提供重写 different subclass can handle  ----------
    */
    @Override
    protected void onLoadMore2() {
        loadMore();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A layout without recycler_view gets no adapter, which leaves adapter null for the
        // response and error handlers.
        if (recycler_view == null) {
            return;
        }

        recycler_view.setLayoutManager(createLayoutManager());

        // listAdapter is given the same instance, so the parent class sees this adapter too.
        listAdapter = adapter = createAdapter();
        // Reaching the end calls onLoadMore2, which asks for the next page (loadMore); subclasses
        // that send their own requests override it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore2);
        // isLoadMoreEnabled is asked once, at view creation, whether reaching the end should
        // trigger onLoadMore2.
        adapter.getLoadMoreModule().setEnableLoadMore(isLoadMoreEnabled());
        recycler_view.setAdapter(adapter);
    }

    private void onRetryClick(View v) {
        if (getStateLayout() != null) {
            getStateLayout().showLoading();
        }

        onRefresh();
    }
}
