/*
 * Hosts the swipeable URL viewer as a routed screen. The router injector fills the list, start
 * page and extra string from the Intent. initData builds a pager adapter over the list, opens it
 * at startPosition and listens for page changes, each of which releases all videos. The title
 * bar's back arrow finishes the activity.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.view.widget.SimpleViewPager;
import com.caldelia.tggy.view.widget.TitleBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * 链接浏览器
 *
 */
@Route(path = "/yueniao/UrlViewerActivity")
public final class UrlViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * --------------------------------------------------------------------------------------------------------
     * 生命周期
     */
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTrackingEnabled(true);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Detaches this activity from the pager it registered with in initData.
        simple_view_pager.removeOnPageChangeListener(this);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.url_viewer_activity;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * --------------------------------------------------------------------------------------------------------
     * View定义
     */
    
    @Autowired(name = "data")
    String extraData;

    /**
     * Passed straight to the adapter, whose getCount calls size(), so it must be non-null.
     */
    @Autowired(name = "list_data")
    ArrayList<UrlData> urlDataList;
    /**
     * The page index opened first, read from the "name" extra; it stays 0 when that extra is
     * absent.
     */
    @Autowired(name = "name")
    int startPosition;

    @BindView(R.id.simple_view_pager)
    SimpleViewPager simple_view_pager;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    
    private UrlViewerPagerAdapter pagerAdapter;
    
    /**
     * --------------------------------------------------------------------------------------------------------
     * 业务逻辑
     */

    @Override
    protected void initData() {

        // extraData is handed to the adapter as the from value that every page reports.
        pagerAdapter = new UrlViewerPagerAdapter(getSupportFragmentManager(), urlDataList, extraData);
        simple_view_pager.setAdapter(pagerAdapter);
        // The adapter must be set first, or there are no pages to select.
        simple_view_pager.setCurrentItem(startPosition);
        // Keeps one page on each side of the current one alive.
        simple_view_pager.setOffscreenPageLimit(1);
        simple_view_pager.addOnPageChangeListener(this);
        titleBar.setLeftIcon(R.drawable.ic_nav_arrow2_n, view -> onBackClick(view));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Releases all videos, which stops playback left running on the page swiped away from.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void onBackClick(View view) {

        finish();
    }
}
