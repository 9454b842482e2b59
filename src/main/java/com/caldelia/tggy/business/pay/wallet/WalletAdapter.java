/*
 * Supplies the wallet pager with one BalanceFragment per title. There are two titles, so two
 * pages. Position 0 yields a fragment in cash mode and position 1 one with isCashMode false.
 */
package com.caldelia.tggy.business.pay.wallet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends FragmentPagerAdapter {


    /**
     * The list's size sets getCount and its order sets the page titles, so adding a title adds a
     * page.
     */
    private final List<String> titles = new ArrayList<>();


    public WalletAdapter(FragmentManager fm) {
        super(fm);
        titles.add("余额");
        titles.add("果豆");
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter only asks for a position it
        // has not already created.
        BalanceFragment balanceFragment = new BalanceFragment();
        balanceFragment.isCashMode = position == 0;
        return balanceFragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
