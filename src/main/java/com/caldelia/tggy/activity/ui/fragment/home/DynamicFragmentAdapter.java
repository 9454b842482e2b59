/*
 * Gives a ViewPager a fixed list of fragments from the caller, one page per entry. Page 0 is
 * titled "全部" and every other page "邻圈".
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class DynamicFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is kept, not copied, so later changes to it show up in getCount and
     * getItem.
     */
    private final List<Fragment> fragments;
    public DynamicFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "全部" : "邻圈";
    }
}
