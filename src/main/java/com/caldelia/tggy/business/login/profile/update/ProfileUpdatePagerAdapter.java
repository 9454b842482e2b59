package com.caldelia.tggy.business.login.profile.update;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caldelia.tggy.business.login.profile.content.ProfileContentFemaleBasicFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileContentFemaleContactFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileContentMaleBasicFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the profile editing screen: for a woman the basic page and the contact page, for a man
 * the basic page. Each page is a ProfileUpdatePageFragment hosting the content fragment with the
 * flag. Pages are removed when the adapter is replaced, so a reload builds them anew.
 */
public final class ProfileUpdatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Class<? extends Fragment>> pages = new ArrayList<>();
    private final ProfileFlag flag;

    /** The page shown now; null until the pager has shown one. */
    @Nullable
    Fragment currentFragment;

    ProfileUpdatePagerAdapter(@NonNull FragmentManager fm, boolean female, @NonNull ProfileFlag flag) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.flag = flag;
        if (female) {
            pages.add(ProfileContentFemaleBasicFragment.class);
            pages.add(ProfileContentFemaleContactFragment.class);
        } else {
            pages.add(ProfileContentMaleBasicFragment.class);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ProfileUpdatePageFragment.newInstance(pages.get(position), flag);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
