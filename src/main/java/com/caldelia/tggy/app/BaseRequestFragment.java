/*
 * Adds request hooks and pull-to-refresh wiring on top of BaseFragment2: onViewCreated routes a
 * swipe gesture to onRefresh, and onResponse, onError, onRefresh and onLoadMore2 are empty hooks
 * for subclasses, with overrides of the first two expected to call super.
 */
package com.caldelia.tggy.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldelia.tggy.net.response.BaseResponse;

public abstract class BaseRequestFragment<QuickResponse> extends BaseFragment2<QuickResponse>{

    @CallSuper
    protected void onResponse(@NonNull QuickResponse response) {
    }

    @CallSuper
    protected void onError(@NonNull Throwable e) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The field is read once into a local; no listener is set when the layout has no
        // swipe_refresh_layout.
        SwipeRefreshLayout swipe_refresh_layout = this.swipe_refresh_layout;
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setOnRefreshListener(this::onRefresh);
        }
    }

    protected void onRefresh() {
    }


    protected void onLoadMore2() {

    }

}
