package com.caldelia.tggy.business.profile.update;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileFlag;
import com.caldelia.tggy.business.profile.content.ProfileContentFemaleBasicFragment;
import com.caldelia.tggy.business.profile.content.ProfileContentMaleBasicFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of ProfileUpdateFragment: the basic page of the user's sex (the female one holds the
 * contact rows too). Each page gets the flag as its arguments and reads the profile from the
 * ProfileUpdateFragment that holds the pager; showing it counts one edit there, so the screen's
 * "more than one edit" asks to save only after a real change.
 */
final class ProfileUpdatePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Class<? extends ProfileContentBaseFragment>> pages = new ArrayList<>();
    private final ProfileFlag flag;

    ProfileUpdatePagerAdapter(@NonNull FragmentManager fm, boolean isMale, @NonNull ProfileFlag flag) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.flag = flag;
        if (isMale) {
            pages.add(ProfileContentMaleBasicFragment.class);
        } else {
            pages.add(ProfileContentFemaleBasicFragment.class);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        try {
            Fragment fragment = pages.get(position).newInstance();
            fragment.setArguments(ProfileContentBaseFragment.createArguments(flag));
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
