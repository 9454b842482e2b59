package com.caldelia.tggy.business.urlviewer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of UrlViewerFragment, one per UrlData: type 1 a picture, 2 a burn-after-reading picture,
 * 3 a video (the types the callers give; see UserFragment).
 */
final class UrlPagerAdapter extends FragmentStatePagerAdapter {

    private final List<UrlData> urlDataList;

    UrlPagerAdapter(@NonNull FragmentManager fm, @NonNull List<UrlData> list) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        urlDataList = list;
    }

    @Override
    public int getCount() {
        return urlDataList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        UrlData urlData = urlDataList.get(position);
        switch (urlData.type) {
            case 2:
                return UrlBurnFragment.newInstance(urlData);
            case 3:
                return UrlVideoFragment.newInstance(urlData);
            default:
                return UrlImageFragment.newInstance(urlData);
        }
    }
}
