package com.caldelia.tggy.activity.ui.wiget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only the XML constructor applies configureRefresh. Views built in code keep the base defaults.
 */
public class SgRefreshLayout extends SmartRefreshLayout {

    public SgRefreshLayout(Context context) {
        super(context);
    }

    public SgRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureRefresh();
    }

    private void configureRefresh() {
        // switch on options of the base refresh layout
        setEnableAutoLoadMore(true);
        setEnableLoadMoreWhenContentNotFull(true);
        setEnableFooterFollowWhenNoMoreData(true);
    }

}
