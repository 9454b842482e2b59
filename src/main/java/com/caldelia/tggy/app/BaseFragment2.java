package com.caldelia.tggy.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentActivity;

import com.business.util.ToastUtil;
import com.caldelia.tggy.api.ApiService;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen of the Retrofit layer that loads one response of type R. The screen's request comes from
 * its request hook and the answer goes to its success hook; the screens name these hooks
 * differently, so each name below hands on to the next one until a screen overrides it.
 *
 * <p>Load types: 1 loading dialog, 2 swipe refresh, 3 state layout, 0 nothing shown.
 */
public abstract class BaseFragment2<R> extends BaseFragment {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Scheduler MAIN_SCHEDULER = Schedulers.from(MAIN::post);

    protected final ApiService api = ApiService.INSTANCE;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private boolean loaded;

    @Nullable
    protected <T> T getCallback(@NonNull Class<T> type) {
        return findHostOfType(type);
    }

    // ---- the screen's request ----

    @Nullable
    protected Observable<R> createRequest(LoadParams params) {
        return createObservable(params);
    }

    @Nullable
    protected Observable<R> createObservable(LoadParams params) {
        return fetchData(params);
    }

    @Nullable
    protected Observable<R> fetchData(LoadParams params) {
        return requestData(params);
    }

    @Nullable
    protected Observable<R> requestData(LoadParams params) {
        return requestPeerInfo(params);
    }

    @Nullable
    protected Observable<R> requestPeerInfo(LoadParams params) {
        return loadPage(params);
    }

    @Nullable
    protected Observable<R> loadPage(LoadParams params) {
        return fetchPage(params);
    }

    @Nullable
    protected Observable<R> fetchPage(LoadParams params) {
        return null;
    }

    protected int getLoadType(LoadParams params) {
        return getRequestType(params);
    }

    protected int getRequestType(LoadParams params) {
        return getRetryCount(params);
    }

    /** The load type again, under the name RegisterFragment overrides. */
    protected int getRetryCount(LoadParams params) {
        return getLoadingStyle(params);
    }

    protected int getLoadingStyle(LoadParams params) {
        return getPageCount(params);
    }

    /** The load type again, under the name business.profile.update.ProfileUpdateFragment overrides. */
    protected int getPageCount(LoadParams params) {
        return 3;
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean shouldCache() {
        return isCacheEnabled();
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    // ---- the answer ----

    @CallSuper
    protected void onDataLoaded(R response, LoadParams params) throws Exception {
        onLoadSuccess(response, params);
    }

    @CallSuper
    protected void onLoadSuccess(R response, LoadParams params) throws Exception {
        onRequestSuccess(response, params);
    }

    @CallSuper
    protected void onRequestSuccess(R response, LoadParams params) throws Exception {
        onInfoLoaded(response, params);
    }

    @CallSuper
    protected void onInfoLoaded(R response, LoadParams params) throws Exception {
        onResponse(response, params);
    }

    @CallSuper
    protected void onResponse(R response, LoadParams params) throws Exception {
        onSuccess(response, params);
    }

    protected void onSuccess(R response, LoadParams params) throws Exception {
        loaded = true;
        onResponse(response);
    }

    /**
     * The answer once more, without its load: BaseRequestFragment's screens take it here (the
     * paging ones fill their list).
     */
    protected void onResponse(R response) {
    }

    /**
     * A failed load goes to onLoadError.
     */
    protected void onLoadFailed(Throwable e, LoadParams params) {
        try {
            onLoadError(e, params);
        } catch (Exception ex) {
            ToastUtil.show(ex.getMessage());
        }
    }

    /**
     * A failed load shows the error; on the state layout with a retry. A failed next page shows
     * nothing here: its list marks the failure (onError).
     */
    protected void onLoadError(Throwable e, LoadParams params) throws Exception {
        onError(e);
        if (!params.isRefresh) {
            return;
        }
        if (getLoadType(params) == 3 && getStateLayout() != null) {
            getStateLayout().showFailureWithRefresh(v -> load(params));
        } else {
            ToastUtil.show(e == null ? "加载失败" : e.getMessage());
        }
    }

    /**
     * The failure once more, without its load: BaseRequestFragment's screens take it here.
     */
    protected void onError(Throwable e) {
    }

    // ---- loading ----

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title_bar != null && !hasTitleBar()) {
            title_bar.setVisibility(View.GONE);
        }
        // No load here: every screen starts its own (refresh, loadData, startRequest ...) once its
        // views are set up, and a form screen only when its button is tapped.
    }

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLazyLoad() && !loaded) {
            load(new LoadParams(true));
        }
    }

    /**
     * Runs the screen's request; a screen without one loads nothing.
     */
    protected void load(LoadParams params) {
        LoadParams previous = loadParams;
        // Set before the request is made: the paging hooks (getOffset, getPageSize ...) read it.
        loadParams = params;
        Observable<R> observable = createRequest(params);
        if (observable == null) {
            loadParams = previous;
            return;
        }
        // A next page shows no loading state: the list's footer shows it.
        request(observable, params.isRefresh ? getLoadType(params) : 0, r -> onDataLoaded(r, params), e -> onLoadFailed(e, params), null, null);
    }

    /**
     * Asks for the page after the last one (a list's end was reached).
     */
    protected void loadMore() {
        load(new LoadParams(false, getNextOffset()));
    }

    // ---- paging: the list screens (BasePagingRequestFragment and its kinds) ----

    /** Page size of the server's lists. */
    public static final int PAGE_SIZE = 20;

    /** The load now running, or the last one. */
    private LoadParams loadParams = new LoadParams(true);

    /**
     * The list adapter of a paging screen (set by BasePagingRequestFragment).
     */
    @Nullable
    protected com.chad.library.adapter.base.BaseQuickAdapter<?, ?> listAdapter;

    @NonNull
    protected LoadParams getLoadParams() {
        return loadParams;
    }

    /**
     * The offset of the next page; BasePagingRequestFragment keeps it from the last answer.
     */
    protected int getNextOffset() {
        return 0;
    }

    /**
     * The offset to ask for: 0 for a refresh, the next page's offset otherwise.
     */
    protected int getOffset() {
        return loadParams.isRefresh ? 0 : getNextOffset();
    }

    protected int getPageIndex() {
        return getOffset();
    }

    protected int getPage() {
        return getOffset();
    }

    protected int getLimit() {
        return getPageSize(loadParams);
    }

    protected int getPageSize() {
        return getPageSize(loadParams);
    }

    protected int getPageSize(LoadParams params) {
        return PAGE_SIZE;
    }

    /**
     * Starts the list over: the next load asks for the first page.
     */
    protected void resetPage() {
        loadParams = new LoadParams(true);
        resetOffset();
    }

    public void resetOffset() {
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected boolean isPullRefreshEnabled() {
        return isPagingEnabled();
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return isPullRefreshEnabled();
    }

    /** Whether a list loads its next page at its end. */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /** Columns of a list; more than one lays it out as a grid. */
    protected int getSpanCount(LoadParams params) {
        return 1;
    }

    /** The empty view of a list; 0 keeps the list's own. */
    protected int getEmptyViewId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return getContentLayoutResId();
    }

    protected int getContentLayoutResId() {
        return 0;
    }

    public void refresh() {
        load(new LoadParams(true));
    }

    public void reload() {
        refresh();
    }

    public void loadData() {
        refresh();
    }

    public void load() {
        refresh();
    }

    public void startLoad() {
        refresh();
    }

    public void startRequest() {
        refresh();
    }

    public void sendRequest() {
        refresh();
    }

    /**
     * Subscribes the request off the main thread and delivers on it, showing the load type while
     * it runs. The subscription ends with the view.
     */
    protected <T> Disposable request(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                     @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                     @Nullable Consumer<? super Disposable> onSubscribe) {
        showLoadState(loadType);
        Disposable d = observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_SCHEDULER)
                .doOnSubscribe(disposable -> {
                    if (onSubscribe != null) {
                        onSubscribe.accept(disposable);
                    }
                })
                .subscribe(t -> {
                    hideLoadState(loadType, true);
                    if (onSuccess != null) {
                        onSuccess.accept(t);
                    }
                }, e -> {
                    hideLoadState(loadType, false);
                    if (onError != null) {
                        onError.accept(e);
                    } else {
                        ToastUtil.show(e.getMessage());
                    }
                }, () -> {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
        disposables.add(d);
        return d;
    }

    protected <T> Disposable addDisposable(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                           @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                           @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable execute(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                     @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                     @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable executeRequest(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                            @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                            @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable subscribe(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                       @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                       @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable sendRequest(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                         @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                         @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    /**
     * Runs the work on a background thread and delivers its result like a request.
     */
    protected <T> Disposable runAsync(Callable<T> callable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                      @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                      @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(Observable.fromCallable(callable), loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    /** Runs work that has no result on a background thread; onSuccess gets Boolean.TRUE. */
    protected Disposable runAsync(Action action, int loadType, @Nullable Consumer<Object> onSuccess,
                                  @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                  @Nullable Consumer<? super Disposable> onSubscribe) {
        return runAsync(() -> {
            action.run();
            return Boolean.TRUE;
        }, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    private void showLoadState(int loadType) {
        if (loadType == 1) {
            showLoading(false, false);
        } else if (loadType == 2) {
            if (swipe_refresh_layout != null && swipe_refresh_layout.isEnabled()) {
                swipe_refresh_layout.setRefreshing(true);
            }
        } else if (loadType == 3 && getStateLayout() != null) {
            getStateLayout().showLoading();
        }
    }

    private void hideLoadState(int loadType, boolean success) {
        if (loadType == 1) {
            dismissLoading();
        } else if (loadType == 2) {
            if (swipe_refresh_layout != null) {
                swipe_refresh_layout.setRefreshing(false);
            }
        } else if (loadType == 3 && success && getStateLayout() != null) {
            getStateLayout().clearState();
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
