/*
 * Base for screens built from a shared frame layout that holds a state layout, an optional swipe
 * refresh and a title bar, filled with either a content layout or a child content fragment.
 * onAttach records the host context and activity, feeds the host intent and arguments through the
 * onReadArguments hooks and creates the content navigator. onCreateView inflates the frame, places
 * the content inside the state layout and binds the views. Requests run through registerSubscriber
 * or RxRequests and pick a loading style by type: 1 is a child loading dialog, 2 the swipe spinner
 * and 3 the state layout, whose failure view can resend the request.
 */
package com.caldelia.tggy.app;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.Logger;
import com.business.util.ToastUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.business.base.RootFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.LoadingDialogFragment;
import com.caldelia.tggy.business.dialog.LoadingDialogHost;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.view.widget.StateLayout;
import com.caldelia.tggy.view.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends RootFragment implements LoadingDialogHost  {
    /**
     * Milliseconds within which a second back press passes through handleExitConfirm.
     */
    private static final long BACK_PRESS_INTERVAL = 2000L;

    /**
     * One load of a screen: a refresh starts over, otherwise the next page is asked for. The
     * request screens (BaseFragment2, BaseRequestFragment and their paging kinds) share it.
     */
    public static class LoadParams {
        /**
         * The constructor gives both flags the same value.
         */
        public boolean isRefresh, refresh;
        public int page;

        public LoadParams(boolean isRefresh) {
            // The page is 0 when none is given.
            this(isRefresh, 0);
        }

        public LoadParams(boolean isRefresh, int page) {
            this.isRefresh = refresh = isRefresh;
            this.page = page;
        }
    }

    @Nullable
    private FragmentNavigator contentNavigator;

    @Nullable
    protected Context hostContext;

    @Nullable
    protected FragmentActivity hostActivity;

    /** The host activity and context under the names the hosted pages use. */
    @Nullable
    protected FragmentActivity activity;

    @Nullable
    protected Context context;

    @Nullable
    protected LoadingDialogFragment loadingDialog;

    /**
     * The inflated frame, also stored in RootFragment's rootView.
     */
    protected View rootView2;

    /**
     * Bound as optional, so it stays null when the layout has no state layout, and loading type 3
     * then does nothing.
     */
    @Nullable
    @BindView(R.id.state_layout)
    StateLayout state_layout;

    @Nullable
    @BindView(R.id.swipe_refresh_layout)
    protected SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Bound as required: ButterKnife throws if the inflated layout has no title bar.
     */
    @BindView(R.id.title_bar)
    protected TitleBar title_bar;

    /**
     * All these names point to the ApiClient and ApiService instances taken at construction.
     */
    protected final ApiClient eventBus, apiRequests = ApiClient.getInstance(), requests = apiRequests; protected final com.caldelia.tggy.api.ApiService api = com.caldelia.tggy.api.ApiService.INSTANCE, apis = api;

    /**
     * Time in milliseconds of the last back press that was consumed; zero until the first one.
     */
    private long lastBackPressTime;

    public BaseFragment() {
        eventBus = ApiClient.getInstance();
    }

    @Nullable
    protected <T> T findHostOfType(@NonNull Class<T> type){
        Fragment parent = getParentFragment();
        if(type.isInstance(parent)){
            return type.cast(parent);
        }

        if(type.isInstance(hostActivity)){
            return type.cast(hostActivity);
        }

        return null;
    }

    protected Context getHostContext() {
        return hostContext;
    }

    @NonNull
    protected FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    @Nullable
    protected <T> T getHostOfType(@NonNull Class<T> type) {
        return findHostOfType(type);
    }

    protected void checkRequiredArguments(@NonNull Bundle arguments, @NonNull String... keys){

    }

    protected void checkRequiredExtras(@NonNull Intent intent, @NonNull String... keys){

    }

    protected void checkArguments(@NonNull Bundle arguments, @NonNull String... keys) {
        checkRequiredArguments(arguments, keys);
    }

    protected void checkExtras(@NonNull Intent intent, @NonNull String... keys) {
        checkRequiredExtras(intent, keys);
    }

    protected void requireExtras(@NonNull Intent intent, @NonNull String... keys) {
        checkRequiredExtras(intent, keys);
    }

    @Nullable
    protected StateLayout getStateLayout(){
        return state_layout;
    }

    protected boolean isLayoutEnabled(){
        return true;
    }

    protected int getLayoutResId(){
        // A layout id from getLayoutId wins, and zero falls back to base_fragment.
        return getLayoutId() != 0 ? getLayoutId() : R.layout.base_fragment;
    }

    protected boolean isSwipeRefreshEnabled(){
        return false;
    }

    @LayoutRes
    protected int getContentLayoutRes(){
        return getContentLayoutId();
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    protected boolean isExitConfirmEnabled(){
        return false;
    }

    protected boolean isMoveTaskToBackEnabled(){
        return false;
    }

    private boolean isBackPressAllowed(){
        return true;
    }

    @Nullable
    protected Class<? extends Fragment> getContentFragmentClass(){
        return null;
    }

    @Nullable
    protected Bundle getContentFragmentArgs(){
        return null;
    }

    @CallSuper
    protected void onContentFragmentReady(@NonNull Fragment f){

    }

    private int getStateLayoutId(){
        return R.id.state_layout;
    }

    protected int getContainerId(){
        // Child fragments go into the state layout; with the layout disabled, the navigator gets
        // id 0.
        return isLayoutEnabled() ? getStateLayoutId() : 0;
    }

    protected void showLoading(boolean cancelableOnBackPressed, boolean cancelableOnTouchOutside){
        // Only one loading dialog exists at a time; later calls are ignored until dismissLoading
        // clears the field.
        if(loadingDialog != null){
            return;
        }

        loadingDialog = LoadingDialogFragment.showLoading(getChildFragmentManager(),
                cancelableOnTouchOutside, cancelableOnBackPressed);
    }

    /** The loading dialog under the form some screens use; the dialog shows no text. */
    protected void showLoading(boolean cancelableOnBackPressed, boolean cancelableOnTouchOutside, String message){
        showLoading(cancelableOnBackPressed, cancelableOnTouchOutside);
    }

    @Override
    protected void removeFragment(){
        // Does nothing when the fragment is not attached to a manager.
        FragmentManager fm = getFragmentManager();
        if(fm == null){
            return;
        }

        fm.beginTransaction().remove(this).commit();
    }

    protected <T> void requestWithLoading(int requestType, Object event, ResponseCallback<T> callback){
        // The loading state is shown first, and the wrapper keeps the event so that a type 3
        // failure can send it again.
        showLoadingState(requestType);
        registerSubscriber(event, new FragmentCallbackWrapper<>(callback, requestType, event));
    }

    protected <T> void sendRequest(int requestType, Object event, ResponseCallback<T> callback){
        requestWithLoading(requestType, event, callback);
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A request of the Retrofit layer, with the same loading states; it ends in onDestroy.
     */
    protected <T> Disposable request(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                     @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                     @Nullable Consumer<? super Disposable> onSubscribe) {
        showLoadingState(loadType);
        // The final callback receives the success flag. Its reload lambda calls request again with
        // the same observable and callbacks, which shows the loading state again and adds a new
        // subscription to disposables.
        return RxRequests.subscribe(disposables, observable, onSuccess, onError, onComplete, onSubscribe,
                success -> finishLoadingState(loadType, success,
                        () -> request(observable, loadType, onSuccess, onError, onComplete, onSubscribe)));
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

    protected <T> Disposable sendRequest(Observable<T> observable, int loadType, @Nullable Consumer<? super T> onSuccess,
                                         @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                         @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, loadType, onSuccess, onError, onComplete, onSubscribe);
    }

    @Override
    public void onDestroy() {
        // Cancels every outstanding Rx request before super.onDestroy.
        disposables.clear();
        super.onDestroy();
    }

    // 1: loading dialog, 2: swipe refresh, 3: state layout
    private void showLoadingState(int requestType){
        if (requestType == 1) {
            showLoading(false, false);
        } else if (requestType == 2) {
            // The spinner is touched only while the view is enabled, and onViewCreated ties that
            // to isSwipeRefreshEnabled.
            if(swipe_refresh_layout != null && swipe_refresh_layout.isEnabled()){
                swipe_refresh_layout.setRefreshing(true);
            }
        } else if (requestType == 3) {
            if(getStateLayout() != null){
                getStateLayout().showLoading();
            }
        }
    }

    /**
     * reload runs when the failure view's refresh is clicked: both wrappers send the same request
     * again.
     */
    private void finishLoadingState(int requestType, boolean success, @Nullable Runnable reload){
        if (requestType == 1) {
            dismissLoading();
        } else if (requestType == 2) {
            if(swipe_refresh_layout != null && swipe_refresh_layout.isEnabled()){
                swipe_refresh_layout.setRefreshing(false);
            }
        } else if (requestType == 3) {
            if(getStateLayout() == null){
                return;
            }

            // For type 3, success clears the state view and shows the content. Failure replaces it
            // with a failure view whose click runs reload, and with a null reload the click does
            // nothing.
            if(success){
                getStateLayout().clearState();
            } else {
                getStateLayout().showFailureWithRefresh(v -> {
                    if(reload != null){
                        reload.run();
                    }
                });
            }
        }
    }

    protected void dismissLoading(){
        if(loadingDialog == null){
            return;
        }

        loadingDialog.dismissAllowingStateLoss();
        // Nulled so that the next showLoading opens a fresh dialog.
        loadingDialog = null;
    }

    @CallSuper
    protected void onReadArguments(@NonNull Intent parent, @NonNull Bundle arguments){
        // The hooks run in this order with the same intent and bundle.
        readArguments(parent, arguments);
        initArguments(parent, arguments);
        parseIntent(parent, arguments);
    }

    /** onReadArguments under the names the pages use. */
    protected void readArguments(@NonNull Intent parent, @NonNull Bundle arguments) {
    }

    protected void initArguments(@NonNull Intent parent, @NonNull Bundle arguments) {
    }

    protected void parseIntent(@NonNull Intent parent, @NonNull Bundle arguments) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        hostContext = getContext();
        hostActivity = getFragmentActivity();
        activity = hostActivity;
        this.context = hostContext;
        // Without an activity or an intent, an empty Intent is used, so the hooks never get null.
        Intent parent = hostActivity == null ? null : hostActivity.getIntent();
        if(parent == null){
            parent = new Intent();
        }

        Bundle arguments = getArguments();
        if(arguments == null){
            arguments = new Bundle();
        }

        // Arguments are read before the navigator is made and before onCreateView runs.
        onReadArguments(parent, arguments);

        // The container id is taken here, so isLayoutEnabled must already give its final answer at
        // attach time.
        contentNavigator = new FragmentNavigator(getChildFragmentManager(), getContainerId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With the layout disabled, nothing is bound, so all bound fields stay unset.
        if(!isLayoutEnabled()){
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        super.onCreateView(inflater,container,savedInstanceState);

        // Inflated without attaching, because the container adds the returned view.
        rootView = rootView2 = inflater.inflate(getLayoutResId(), container, false);

        Class<? extends Fragment> contentFragmentClass = getContentFragmentClass();
        int contentLayoutRes = getContentLayoutRes();
        // A screen may declare a content fragment or a content layout but not both; having both
        // throws a RuntimeException.
        if(contentFragmentClass != null && contentLayoutRes != 0){
            throw new RuntimeException("内容 layout 和内容 fragment 不能同时存在.");
        }

        // The content fragment is shown with its class name as tag and getContentFragmentArgs as
        // arguments, then passed to onContentFragmentReady.
        if(contentFragmentClass != null && getContentNavigator() != null){
            Fragment f = getContentNavigator().showFragment(contentFragmentClass, contentFragmentClass.getName(),
                    getContentFragmentArgs());
            onContentFragmentReady(f);
        }else if(contentLayoutRes != 0) {
            // The content layout is inflated straight into the state layout view, so the frame
            // layout must contain that id.
            getLayoutInflater().inflate(contentLayoutRes, rootView2.findViewById(getStateLayoutId()), true);
        }

        // Binding runs after the content is placed, so views from the content layout are bound
        // too.
        ButterKnife.bind(this, rootView2);
        Logger.log(BaseFragment.class,this.getClass().getSimpleName());
        return rootView2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        if(swipe_refresh_layout != null) {
            // Swipe refresh stays disabled unless the subclass enables it, and while disabled,
            // type 2 shows no spinner.
            swipe_refresh_layout.setEnabled(isSwipeRefreshEnabled());
        }
    }

    @Override
    public boolean onBackPressed(){
        // Returning true consumes the press, and false lets the host go on.
        if(isBackPressBlocked()){
            return true;
        }

        if(handleExitConfirm()){
            return true;
        }

        return moveTaskToBackIfRoot();
    }

    private boolean isBackPressBlocked(){
        return !isBackPressAllowed();
    }

    // Consumes the first back press and shows a hint; a second press within the interval passes through
    private boolean handleExitConfirm(){
        if(!isExitConfirmEnabled()){
            return false;
        }

        // For example, a first press at 10000 ms is recorded and shows the hint. A press at 11500
        // is 1500 ms later, under 2000, so it passes through. A press at 13000 is 3000 ms after
        // the recorded time and is consumed again, because passing through does not update the
        // time.
        long now = System.currentTimeMillis();
        if(now - lastBackPressTime < BACK_PRESS_INTERVAL){
            return false;
        }

        lastBackPressTime = now;
        ToastUtil.show("再按一次退出应用");
        return true;
    }

    private boolean moveTaskToBackIfRoot(){
        // The task is moved back, instead of the screen being finished, only when this is enabled
        // and the host is the task root; otherwise the press falls through.
        if(isMoveTaskToBackEnabled() && hostActivity.isTaskRoot()){
            hostActivity.moveTaskToBack(Boolean.FALSE);
            return true;
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState){
        // Exceptions while saving state are printed and swallowed.
        try {
            super.onSaveInstanceState(outState);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Nullable
    protected final FragmentNavigator getContentNavigator(){
        return contentNavigator;
    }

    /**
     * The progress bar of the screen's layout, if it has one.
     */
    @Nullable
    protected ContentLoadingProgressBar getLoadingView() {
        return findProgressBar(getView());
    }

    /**
     * Depth-first search that checks the view itself and then each child in order, returning the
     * first match or null.
     */
    @Nullable
    private static ContentLoadingProgressBar findProgressBar(@Nullable View view) {
        if (view instanceof ContentLoadingProgressBar) {
            return (ContentLoadingProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ContentLoadingProgressBar found = findProgressBar(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }


    @Override
    public void onDismiss() {
        // Closes any recorded loading dialog before forgetting it.
        if(this.loadingDialog != null){
            this.loadingDialog.dismissAllowingStateLoss();
        }
        loadingDialog = null;
    }

    @Override
    public void onStop(){
        try {
            super.onStop();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private class FragmentCallbackWrapper<T> implements ResponseCallback<T> {
        private final ResponseCallback<T> callback;
        private final int requestCode;
        private final Object event;

        private FragmentCallbackWrapper(ResponseCallback<T> callback, int requestCode, Object event) {
            this.callback = callback;
            this.requestCode = requestCode;
            this.event = event;
        }

        @Override
        public Class getResponseType() {
            // Without a callback, the response type falls back to EmptyStringResponse.
            return callback == null ? EmptyStringResponse.class : callback.getResponseType();
        }

        @Override
        public void onSuccess(T response) {
            // Success needs no reload, so none is passed.
            finishLoadingState(requestCode, true, null);

            if (callback != null) {
                callback.onSuccess(response);
            }

        }

        @Override
        public void onFailure(Throwable throwable, RequestError requestError) {
            // The reload sends the original event again with the same callback and type through
            // requestWithLoading.
            finishLoadingState(requestCode, false, () -> requestWithLoading(requestCode, event, callback));

            if (callback != null) {
                callback.onFailure(throwable, requestError);
            }
        }
    }
}
