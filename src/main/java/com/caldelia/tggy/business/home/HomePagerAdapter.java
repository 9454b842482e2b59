package com.caldelia.tggy.business.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the home screen: the user list alone, or with tabs the user list and the video list
 * (ChannelIndexFragment types 0 and 2).
 */
class HomePagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"推荐", "视频"};
    private static final int[] TYPES = {0, 2};

    private final boolean withTabs;

    HomePagerAdapter(@NonNull FragmentManager fm, boolean withTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.withTabs = withTabs;
    }

    @Override
    public int getCount() {
        return withTabs ? TYPES.length : 1;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ChannelIndexFragment.newInstance(TYPES[position]);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
