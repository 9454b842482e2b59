/*
 * Gives fragments shared screen-state helpers on top of RootFragment: a full-size ContentErrorView
 * overlay for loading, empty and network-error states, a loading dialog, and request sending.
 * initData adds the overlay only when the root view is a suitable FrameLayout; the show and hide
 * methods then toggle it, and do nothing if it was never created. Loading-dialog calls go to the
 * host Activity when it implements LoadingCallback; otherwise the dialog is kept on this
 * fragment's child fragment manager. sendRequest with loadType 1 wraps the callback so the dialog
 * is hidden before the caller's success or failure handler runs.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.util.Logger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.business.base.RootFragment;
import com.caldelia.tggy.activity.LoadingCallback;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.dialog.LoadingDialogFragment;
import com.caldelia.tggy.view.widget.ContentErrorView;

public class BaseFragment extends RootFragment implements LoadingCallback, ContentErrorView.NextClickListener {

    protected ApiClient errorTipHelper = ApiClient.getInstance();
    /**
     * Non-null only while this fragment shows its own dialog; showLoadingDialog uses it to avoid
     * showing a second one.
     */
    @Nullable
    private LoadingDialogFragment loadingDialog;
    /**
     * Stays null until initData creates it, and stays null for good when the root view cannot host
     * it.
     */
    private ContentErrorView errorView;

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    protected void setActivityResult(int result, Intent data) {
        if (getHostActivity() != null) {
            getHostActivity().setResult(result, data);
        }
    }

    /**
     * 宿主Activity支持时交由其显示，否则由本Fragment显示加载框
     */
    @Override
    public void showLoadingDialog(boolean cancelAble, boolean canceledOnTouchOutside) {
        if (getHostActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getHostActivity()).showLoadingDialog(cancelAble, canceledOnTouchOutside);
            return;
        }
        // A second call while this fragment's dialog is up is ignored, so the cancel flags of that
        // later call have no effect.
        if (loadingDialog != null) return;
        // getChildFragmentManager needs the fragment to be attached, so nothing is shown while it
        // is detached.
        if (isAdded()) {
            loadingDialog = LoadingDialogFragment.showLoading(getChildFragmentManager(), cancelAble, canceledOnTouchOutside);
        }
    }

    public void showLoadingView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showLoading();
        }
    }

    /**
     * ContentErrorView calls this because initData registers this fragment with setCallback;
     * overrides must call super so the overlay is hidden.
     */
    @Override
    @CallSuper
    public void onNextClick() {
        hideErrorView();
    }

    public void showEmptyView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showEmpty();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getHostActivity() instanceof LoadingCallback) {
            ((LoadingCallback) getHostActivity()).hideLoadingDialog();
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
        // Cleared even when already null, so the next showLoadingDialog can create a fresh dialog.
        loadingDialog = null;
    }

    /** Sends a request through the request bus; the callback gets the answer. */
    protected <T> void sendRequest(Object request, ResponseCallback<T> callback) {
        registerSubscriber(request, callback);
    }

    /** As above; loadType 1 shows the loading dialog until the answer comes. */
    protected <T> void sendRequest(int loadType, Object request, ResponseCallback<T> callback) {
        // Any loadType other than 1, such as 0 or 2, sends the request with no dialog.
        if (loadType != 1) {
            sendRequest(request, callback);
            return;
        }
        // Neither back nor an outside touch dismisses this dialog, so it stays up until the
        // wrapper hides it.
        showLoadingDialog(false, false);
        // The wrapper returns the caller's response class, so parsing still targets the caller's
        // type.
        sendRequest(request, new ResponseCallback<T>() {
            @Override
            public Class<T> getResponseClass() {
                return callback.getResponseClass();
            }

            @Override
            public void onSuccess(T response) {
                // The dialog is hidden before the caller's handler runs, so that handler can open
                // a new dialog or leave the screen.
                hideLoadingDialog();
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                hideLoadingDialog();
                callback.onFailure(throwable, error);
            }
        });
    }

    protected Context requireHostContext() {
        return requireContext();
    }

    public void showNetworkError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetworkError();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        FragmentActivity activity = getHostActivity();
        // ScrollView and NestedScrollView are FrameLayout subclasses that accept only one direct
        // child, so adding the overlay would fail; they are excluded by name.
        if (rootView instanceof FrameLayout && !(rootView instanceof ScrollView) && !(rootView instanceof NestedScrollView) && activity != null) {
            errorView = new ContentErrorView(activity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The overlay starts hidden. Because it is the last child of the FrameLayout, it draws
            // above the content when shown.
            errorView.setVisibility(View.GONE);
            errorView.setCallback(this);
            ((ViewGroup) rootView).addView(errorView, params);
        } else {
            // The fragment still works, but the error-view show and hide methods do nothing.
            Logger.log("RootFragment", "content error view  parent must FrameLayout");
        }

    }
}
