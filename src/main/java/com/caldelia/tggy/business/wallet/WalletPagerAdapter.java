/*
 * Supplies the two tabs of the wallet pager, and the tab count and titles both come from one
 * array. Every page is a new BalanceFragment, and only position 0 gets isWithdraw set to true.
 */
package com.caldelia.tggy.business.wallet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The wallet's two pages: the cash balance (withdrawal) and the coins.
 */
class WalletPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length is what getCount returns, so adding a title adds a page that getItem builds
     * with isWithdraw false.
     */
    private static final String[] TITLES = {"余额", "果豆"};

    WalletPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        BalanceFragment fragment = new BalanceFragment();
        fragment.isWithdraw = position == 0;
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
