package com.caldelia.tggy.business.myimages;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caldelia.tggy.business.detail.myimages.MyImagesPageFragment;

/**
 * Tabs of the photo album: all images, the public ones and the burn-after-reading ones (the
 * get_type 1, 2 and 3 of the image list request).
 */
class MyImagesPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"全部", "公开", "阅后即焚"};
    private static final int[] TYPES = {1, 2, 3};

    private Fragment currentFragment;

    MyImagesPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return TYPES.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return MyImagesPageFragment.newInstance(TYPES[position]);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    /**
     * The page shown now, typed as the caller needs it, or null before the first page is shown.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    <T> T getCurrentFragment() {
        return (T) currentFragment;
    }
}
