/*
 * Base for dialogs that read their arguments on attach, build content from a layout bound with
 * ButterKnife, and run network requests while showing a child loading dialog. onAttach records the
 * host context and activity and runs the readArguments hook chain, and onCreateDialog then
 * inflates getLayoutResId. Requests go either through registerSubscriber with a
 * DialogCallbackWrapper or through RxRequests with a shared CompositeDisposable. In both cases
 * only request type 1 shows the loading dialog until the outcome arrives, and show and dismiss are
 * wrapped so lifecycle timing does not throw.
 */
package com.caldelia.tggy.app;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.LoadingDialogFragment;
import com.caldelia.tggy.business.dialog.LoadingDialogHost;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class BaseDialogFragment extends RootDialogFragment implements LoadingDialogHost {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside the attached span;
     * onCreateDialog inflates with it.
     */
    @Nullable
    protected Context hostContext;

    @Nullable
    protected FragmentActivity hostActivity;

    /** The host context and activity under the names the dialogs use. */
    protected Context context;
    protected FragmentActivity activity;

    /**
     * Both are taken from ApiClient.getInstance() and ApiService.INSTANCE when the dialog is
     * constructed.
     */
    protected final ApiClient eventBus; protected final com.caldelia.tggy.api.ApiService api = com.caldelia.tggy.api.ApiService.INSTANCE;

    /**
     * While this is set, showLoading returns without opening another dialog; onDismiss resets it
     * to null.
     */
    @Nullable
    private LoadingDialogFragment loadingDialog;

    public BaseDialogFragment() {
        eventBus = ApiClient.getInstance();
    }

    /**
     * Looks at the parent fragment first and then the host activity, so a parent fragment wins
     * when both match. It returns null when neither matches or before onAttach has set
     * hostActivity.
     */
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

    @NonNull
    protected <T> T requireHost(@NonNull Class<T> type)
    {
        return findHostOfType(type);
    }

    protected void checkRequiredArguments(@NonNull Bundle arguments, @NonNull String... keys){

    }

    protected void checkArguments(@NonNull Bundle arguments, @NonNull String... keys) {
        checkRequiredArguments(arguments, keys);
    }

    protected void checkKeys(@NonNull Bundle arguments, @NonNull String... keys) {
        checkRequiredArguments(arguments, keys);
    }

    /** The parent fragment or activity of this type, as findHostOfType. */
    protected <T> T findCallback(@NonNull Class<T> type) {
        return findHostOfType(type);
    }

    protected <T> T findListener(@NonNull Class<T> type) {
        return findHostOfType(type);
    }

    protected <T> T getCallback(@NonNull Class<T> type) {
        return findHostOfType(type);
    }

    /** Identity of the host activity, as ActivityResultEvent.getHostId reports it. */
    public int getHostId() {
        return System.identityHashCode(getActivity());
    }

    /**
     * The loading state is shown before subscribing, and the wrapper ends it on success or failure
     * before the caller's callback runs.
     */
    protected <T> void requestWithLoading(int requestType, Object event, ResponseCallback<T> callback){
        showLoadingFor(requestType);
        registerSubscriber(event, new DialogCallbackWrapper<>(callback, requestType));
    }

    protected <T> void sendRequest(int requestType, Object event, ResponseCallback<T> callback){
        requestWithLoading(requestType, event, callback);
    }

    /**
     * Holds every Rx request made through request, and onDestroy clears it, which disposes any
     * that are still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * A request of the Retrofit layer, with the same loading rule; it ends in onDestroy.
     */
    protected <T> Disposable request(Observable<T> observable, int requestType, @Nullable Consumer<? super T> onSuccess,
                                     @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                     @Nullable Consumer<? super Disposable> onSubscribe) {
        // The last argument receives a success flag; here it only closes the type 1 dialog,
        // whatever the outcome.
        showLoadingFor(requestType);
        return RxRequests.subscribe(disposables, observable, onSuccess, onError, onComplete, onSubscribe,
                success -> dismissLoadingFor(requestType));
    }

    protected <T> Disposable addDisposable(Observable<T> observable, int requestType, @Nullable Consumer<? super T> onSuccess,
                                           @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                           @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, requestType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable execute(Observable<T> observable, int requestType, @Nullable Consumer<? super T> onSuccess,
                                     @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                     @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, requestType, onSuccess, onError, onComplete, onSubscribe);
    }

    protected <T> Disposable sendRequest(Observable<T> observable, int requestType, @Nullable Consumer<? super T> onSuccess,
                                         @Nullable Consumer<? super Throwable> onError, @Nullable Action onComplete,
                                         @Nullable Consumer<? super Disposable> onSubscribe) {
        return request(observable, requestType, onSuccess, onError, onComplete, onSubscribe);
    }

    @Override
    public void onDestroy() {
        // Disposing before super.onDestroy stops request callbacks before the base class tears
        // down.
        disposables.clear();
        super.onDestroy();
    }

    // Only request type 1 shows the loading dialog
    protected void showLoadingFor(int requestType){
        // Types 2 and 3, which BaseFragment maps to a swipe spinner and a state layout, are
        // ignored here.
        if (requestType == 1) {
            showLoading();
        }
    }

    protected void dismissLoadingFor(int requestType){
        if (requestType == 1) {
            dismissLoading();
        }
    }

    @CallSuper
    protected void readArguments(@NonNull Bundle arguments){
        // The hooks run in this fixed order, each with the same bundle, so a later hook can use
        // what an earlier one parsed.
        onReadArguments(arguments);
        parseArguments(arguments);
        onParseArguments(arguments);
        initArguments(arguments);
    }

    /** readArguments under the names the dialogs use. */
    protected void onReadArguments(@NonNull Bundle arguments) {
    }

    protected void parseArguments(@NonNull Bundle arguments) {
    }

    protected void onParseArguments(@NonNull Bundle arguments) {
    }

    protected void initArguments(@NonNull Bundle arguments) {
    }

    @LayoutRes
    protected int getLayoutResId(){
        // When both return zero, onCreateDialog falls back to the base dialog.
        return getContentLayoutId();
    }

    @LayoutRes
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected boolean isTransparentBackground(){
        return true;
    }

    @Override
    public void dismiss() {
        // Allowing state loss lets dismiss run after the host has saved its state without throwing
        // IllegalStateException.
        super.dismissAllowingStateLoss();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        // Any failure to show is printed and reported as -1 in place of a back stack id.
        try {
            return super.show(transaction, tag);
        }catch (Exception ex){
            ex.printStackTrace();
            return -1;
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, String tag) {
        try {
            super.showNow(manager, tag);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // These are stored before readArguments, so the hooks can already use context and
        // activity.
        hostContext = getContext();
        hostActivity = getFragmentActivity();
        this.context = hostContext;
        activity = hostActivity;

        Bundle arguments = getArguments();
        // Missing arguments become an empty bundle, so the hooks never receive null.
        if(arguments == null){
            arguments = new Bundle();
        }

        readArguments(arguments);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int layout = getLayoutResId();
        // For example, a dialog whose getContentLayoutId returns 0 keeps the base class dialog,
        // and no binding happens.
        if (layout == 0) {
            return super.onCreateDialog(savedInstanceState);
        }

        View contentView = View.inflate(hostContext, layout, null);
        // Binding runs on the inflated view before it goes into the dialog, so onDialogViewCreated
        // sees bound fields.
        ButterKnife.bind(this, contentView);

        AppCompatDialog dialog = new AppCompatDialog(hostContext);
        dialog.setContentView(contentView);

        onDialogViewCreated(contentView);

        return dialog;
    }

    protected void onDialogViewCreated(View contentView){

    }

    @Override
    public void onDetach(){
        // Clears all four host references, so the dialog holds no activity after detaching.
        hostActivity = null;
        hostContext = null;
        activity = null;
        context = null;

        super.onDetach();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }

    @Override
    public void onDismiss() {
        loadingDialog = null;
    }

    protected void dismissLoading() {
        if(loadingDialog == null){
            return;
        }

        loadingDialog.dismissAllowingStateLoss();
    }

    protected void showLoading(){
        if(loadingDialog != null){
            return;
        }

        // Opened in the child fragment manager and cancelable neither by back nor by an outside
        // touch.
        loadingDialog = LoadingDialogFragment.showLoading(getChildFragmentManager(), false, false);
    }

    protected void showLoading(boolean cancelableOnBackPressed, boolean cancelableOnTouchOutside) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.showLoading(getChildFragmentManager(), cancelableOnTouchOutside, cancelableOnBackPressed);
        }
    }

    private class DialogCallbackWrapper<T> implements ResponseCallback<T>{

        private final ResponseCallback<T> callback;

        private final int requestCode;

        private DialogCallbackWrapper(ResponseCallback<T> callback, int requestCode){
            this.callback = callback;
            this.requestCode = requestCode;
        }

        @Override
        public Class<T> getResponseType() {
            // Returns null when no callback was given.
            return callback == null ? null : callback.getResponseType();
        }

        @Override
        public void onSuccess(T response) {
            // The loading state ends before the callback runs, so the callback may start a new
            // one.
            dismissLoadingFor(requestCode);
            if(callback != null){
                callback.onSuccess(response);
            }

        }

        @Override
        public void onFailure(Throwable throwable, RequestError requestError) {
            dismissLoadingFor(requestCode);
            if(callback != null){
                callback.onFailure(throwable, requestError);
            }
        }
    }
}
