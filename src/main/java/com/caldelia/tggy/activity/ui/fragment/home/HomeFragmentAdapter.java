/*
 * Supplies a ViewPager with one fragment per PageInfo. The count and titles come from the list,
 * and getItem creates each fragment on demand through its class's no-argument constructor, passing
 * the page's two ints as arguments under "name" and "data". The list is stored rather than copied,
 * so changing it changes the pager's pages.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<PageInfo> pages;

    public HomeFragmentAdapter(@NonNull FragmentManager fm, List<PageInfo> pages) {
        super(fm);
        this.pages = pages;
    }

    public PageInfo getPage(int position) {
        return this.pages.get(position);
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        PageInfo page = this.pages.get(position);
        Class<? extends Fragment> clazz = page.fragmentClass;
        try {
            Fragment fragment = clazz.newInstance();
            Bundle args = new Bundle();
            args.putInt("name", page.nameArg);
            args.putInt("data", page.dataArg);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return this.pages.get(position).title;
    }

    public static class PageInfo {
        public final Class<? extends Fragment> fragmentClass;
        public final int nameArg;
        public final int dataArg;
        public final String title;

        /**
         * Here the title comes before the two ints, unlike the field order; only code in this
         * package can build a PageInfo.
         */
        PageInfo(Class<? extends Fragment> fragmentClass, String title, int nameArg, int dataArg) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.nameArg = nameArg;
            this.dataArg = dataArg;
        }
    }
}
