/*
 * Base screen that overlays an error view on the content and manages a single loading dialog.
 * initData adds the overlay only when the content view is a plain FrameLayout, then runs the
 * initView and initViews hooks. The show and hide methods toggle that overlay, and onNextClick
 * hides it. showLoadingDialog and dismissLoadingDialog keep the dialog in one field, and the
 * showLoading, showProgress and hideLoading methods forward to them. onResume calls onVisible.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.util.Logger;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import com.business.base.RootActivity;
import com.caldelia.tggy.activity.LoadingCallback;
import com.caldelia.tggy.business.dialog.LoadingDialogFragment;
import com.caldelia.tggy.view.widget.ContentErrorView;

public class BaseActivity extends RootActivity  implements LoadingCallback,ContentErrorView.NextClickListener{

    private ContentErrorView errorView;
    /**
     * Non-null only while a dialog opened here is showing, so two showLoadingDialog calls in a row
     * still open one dialog.
     */
    private LoadingDialogFragment loadingDialog;

    @Override
    protected void initData() {
        super.initData();
        // The error view can only be overlaid on a non-scrolling FrameLayout content view
        if (contentView instanceof FrameLayout && !(contentView instanceof ScrollView) && !(contentView instanceof NestedScrollView)) {
            errorView = new ContentErrorView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setCallback(this);
            errorView.setVisibility(View.GONE);
            ((FrameLayout) contentView).addView(errorView, layoutParams);
        } else {
            Logger.log("RootActivity", "content error view  parent must FrameLayout");
        }
        // Both hooks run after the overlay exists, so subclass setup can already show or hide it.
        initView();
        initViews();
    }

    /** The screen's view setup, called from initData once the layout is bound. */
    protected void initView() {
    }

    public void initViews() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onVisible();
    }

    /** Called each time the screen becomes visible. */
    protected void onVisible() {
    }


    /**
     * Like every show and hide method here, this does nothing when the overlay was never added.
     */
    public void showNetworkError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetworkError();
        }
    }

    public void showEmptyView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showEmpty();
        }
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showLoadingView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showNetworkError();
        }
    }


    @Override
    public void showLoadingDialog(boolean cancelOnBackKey, boolean cancelOnTouchOutside) {
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = LoadingDialogFragment.showLoading(getSupportFragmentManager(), cancelOnBackKey, cancelOnTouchOutside);
    }


    /**
     * Subclasses that override this must call super so the overlay hides when its next action is
     * clicked.
     */
    @CallSuper
    @Override
    public void onNextClick() {
        hideErrorView();
    }

    public void showErrorMessage(String message) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            errorView.showMessage(message);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog == null) {
            return;
        }

        // A failed dismissal is only printed; the field is cleared anyway so the next show opens a
        // fresh dialog.
        try {
            loadingDialog.dismissAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        loadingDialog = null;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /** The loading dialog under the names the picker screens use; the dialog shows no text. */
    public void showLoading(boolean cancelOnBackKey, boolean cancelOnTouchOutside, String message) {
        showLoadingDialog(cancelOnBackKey, cancelOnTouchOutside);
    }

    public void showProgress(boolean cancelOnBackKey, boolean cancelOnTouchOutside) {
        showLoadingDialog(cancelOnBackKey, cancelOnTouchOutside);
    }

    public void hideLoading() {
        dismissLoadingDialog();
    }
}
