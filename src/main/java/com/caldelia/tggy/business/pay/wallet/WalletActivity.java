/*
 * Routed wallet screen with a two-page pager of balance fragments under a SmartTabLayout whose
 * tabs come from a WalletTabProvider. The starting page arrives as initialPage, which is filled
 * from the "name" extra before initData runs. initData wires the back button, the page listener,
 * the adapter and the starting page. It then hands the pager to the tab layout and marks the
 * starting tab, and that order matters for the tab highlight.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.BaseActivity;
import com.caldelia.tggy.view.widget.SimpleViewPager;

@Route(path = "/yueniao/WalletActivity")
public class WalletActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.simple_view_pager)
    SimpleViewPager simpleViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private WalletTabProvider tabView = new WalletTabProvider();

    /**
     * Index of the page shown first. WalletAdapter has two pages, so 0 or 1 is meaningful;
     * ViewPager clamps other values into that range.
     */
    @Autowired(name = "name")
    int initialPage = 0;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        ivBack.setOnClickListener(this::onBackClick);
        // The tab layout forwards the pager's page changes here, which keeps the custom tab view's
        // highlight in step with swipes and tab taps.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabView.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        simpleViewPager.setAdapter(new WalletAdapter(getSupportFragmentManager()));
        // A limit of 2 covers both adapter pages, so neither fragment is destroyed when the other
        // is shown.
        simpleViewPager.setOffscreenPageLimit(2);
        simpleViewPager.setCurrentItem(initialPage, true);
        // The custom tab provider must be in place before setViewPager, because that call builds
        // the tab views.
        tabLayout.setCustomTabView(tabView);
        tabLayout.setViewPager(simpleViewPager);
        // The pager was moved to initialPage before the tab layout was attached, so the listener
        // never saw that selection; it is applied to the tab view by hand.
        tabView.setSelectedPosition(initialPage);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTrackingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_wallet;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean needsServices() {
        return true;
    }
}
