/*
 * Supplies the task center's two pager pages. The title list fixes the page count; position 0
 * yields the task list and any other position yields the integral log.
 */
package com.caldelia.tggy.business.pay.wallet;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The task center's pages: the tasks (page 0, whose rules the help icon shows) and the integral
 * log.
 */
public class TaskCenterAdapter extends FragmentPagerAdapter {

    /**
     * One title per page, and getCount reads its size. Adding a page means adding a title here and
     * a case in getItem.
     */
    private final List<String> titles = new ArrayList<>();

    public TaskCenterAdapter(FragmentManager fm) {
        super(fm);
        titles.add("做任务");
        titles.add("积分明细");
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; FragmentPagerAdapter decides when to ask for one.
        return position == 0 ? new TaskListFragment() : new TaskLogFragment();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
