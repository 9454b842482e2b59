/*
 * Hosts the wallet tab pager. createIntent builds an intent carrying the tab to open.
 * onViewCreated links the TabLayout to the pager, installs WalletPagerAdapter and jumps to that
 * tab without animation. The tab index travels only through the EXTRA_POSITION extra of the
 * hosting activity's intent.
 */
package com.caldelia.tggy.business.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.view.widget.SimpleViewPager;

/**
 * 我的钱包
 */
public class WalletFragment extends BaseFragment {

    private static final String EXTRA_POSITION = "postion";

    public static Intent createIntent(Context context, int position) {
        // The extra is read back from the hosting activity's intent in onViewCreated.
        Intent intent = FragmentNavigator.navigator.newIntent(context, null, WalletFragment.class);
        intent.putExtra(EXTRA_POSITION, position);
        return intent;

    }

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.simple_view_pager)
    SimpleViewPager simpleViewPager;

    /**
     * The requested tab; it stays 0 when the intent is missing or lacks the extra.
     */
    private int position = 0;

    private void setupTitleBar() {
        title_bar.setVisibility(View.VISIBLE);

        // The null check covers a click that lands after the fragment has detached.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        title_bar.setCenterText("我的钱包");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTitleBar();

        tabLayout.setupWithViewPager(simpleViewPager);
        simpleViewPager.setAdapter(new WalletPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        simpleViewPager.setOffscreenPageLimit(2);

        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarHelper.getInstance().setLightStatusBar(getActivity(), true);
        }

        if (getActivity() != null && getActivity().getIntent() != null) {
            position = getActivity().getIntent().getIntExtra(EXTRA_POSITION, 0);
        }

        // ViewPager clamps an index outside its pages to the nearest valid one.
        simpleViewPager.setCurrentItem(position, false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_wallet_fragment;
    }
}
