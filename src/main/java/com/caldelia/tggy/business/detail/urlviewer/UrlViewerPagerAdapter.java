/*
 * Turns each UrlData in the list into a page fragment chosen by its type. The page count always
 * equals the list size, and the from value is passed unchanged to every page.
 */
package com.caldelia.tggy.business.detail.urlviewer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class UrlViewerPagerAdapter extends FragmentStatePagerAdapter {

    private final List<UrlData> urlDataList;
    private final String from;

    public UrlViewerPagerAdapter(@NonNull FragmentManager fm, @NonNull List<UrlData> list, String from) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the adapter report page visibility through
        // user-visible-hint calls.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);

        urlDataList = list;
        this.from = from;
    }

    @Override
    public int getCount() {

        return urlDataList.size();
    }

    @Override
    public Fragment getItem(int position) {

        UrlData urlData = urlDataList.get(position);

        // Type 1 gives an image page, 2 a burn page and 3 a video page; any other value reaches
        // the null return below.
        switch (urlData.type) {
            case 1:
                return UrlImageFragment.newInstance(urlData, from);
            case 2:
                return UrlBurnFragment.newInstance(urlData, from);
            case 3:
                return UrlVideoFragment.newInstance(urlData, from);
        }

        return null;
    }
}
