/*
 * Supplies a pager with one fragment per PageItem. getCount and getPageTitle read the shared items
 * list, and getItem builds each page's fragment from the item's class, handing it the item's name
 * and list through an arguments bundle. The list is kept by reference rather than copied, so the
 * page count follows the list the caller passed.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caldelia.tggy.net.response.homepage.PeerImgVideoResponse;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class ImageFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<PageItem> items;

    public ImageFragmentAdapter(@NonNull FragmentManager fm, List<PageItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageItem pageItem = items.get(position);
        Class<? extends Fragment> clazz = pageItem.fragmentClass;
        try {
            // newInstance needs a public no-argument constructor on the fragment class, and a
            // fresh fragment is built each time the pager asks for a page.
            Fragment fragment = clazz.newInstance();
            Bundle bundle = new Bundle();
            // The keys "name" and "list_data" are the ones OtherBaseFragment's injector reads, and
            // that injector casts the list to ArrayList, so listData has to be an ArrayList.
            bundle.putString("name", pageItem.name);
            bundle.putSerializable("list_data", (Serializable) pageItem.listData);
            fragment.setArguments(bundle);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        PageItem pageItem = items.get(position);
        return pageItem.title;
    }

    @SuppressWarnings("WeakerAccess")
    public static class PageItem {
        public final Class<? extends Fragment> fragmentClass;
        public final String title;
        public final String name;
        public List<PeerImgVideoResponse.RootData.Data> listData;

        public PageItem(Class<? extends Fragment> fragmentClass, String title, String name, List<PeerImgVideoResponse.RootData.Data> listData) {
            this.fragmentClass = fragmentClass;
            this.title = title;
            this.name = name;
            this.listData = listData;
        }
    }
}
