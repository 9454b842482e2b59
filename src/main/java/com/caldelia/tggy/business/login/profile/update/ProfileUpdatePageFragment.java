/*
 * Wraps one profile content page. newInstance puts the content fragment class and the ProfileFlag
 * into the arguments, onReadArguments reads them back, and the base class gets them through
 * getContentFragmentClass and getContentFragmentArgs. The ProfileContentPresenter calls are
 * forwarded unchanged to the host that getHostOfType returns on attach, so the edit request and
 * the step count stay with that host.
 */
package com.caldelia.tggy.business.login.profile.update;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileContentPresenter;
import com.caldelia.tggy.business.login.profile.content.ProfileContentBaseFragment;
import com.caldelia.tggy.business.login.profile.content.ProfileFlag;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

public final class ProfileUpdatePageFragment extends BaseFragment implements ProfileContentPresenter {
    static final String FRAGMENT_CLASS_KEY = "fragment_class";

    private Class<? extends Fragment> fragmentClass;
    private ProfileFlag profileFlag;
    /**
     * Resolved in onAttach; the three forwarding methods dereference it, so they rely on attach
     * having run first.
     */
    private ProfileContentPresenter editor;

    public static ProfileUpdatePageFragment newInstance(@NonNull Class<? extends Fragment> fragmentClass, @NonNull ProfileFlag profileFlag) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(FRAGMENT_CLASS_KEY, fragmentClass);
        arguments.putSerializable("profile_flag", profileFlag);

        ProfileUpdatePageFragment fragment = new ProfileUpdatePageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        // Both keys are checked before they are read and cast below.
        checkRequiredArguments(arguments, FRAGMENT_CLASS_KEY, "profile_flag");

        fragmentClass = (Class<? extends Fragment>) arguments.getSerializable(FRAGMENT_CLASS_KEY);
        profileFlag = (ProfileFlag) arguments.getSerializable("profile_flag");
    }

    @Nullable
    @Override
    protected Class<? extends Fragment> getContentFragmentClass() {
        return fragmentClass;
    }

    @Nullable
    @Override
    protected Bundle getContentFragmentArgs() {
        // Passes only the flag to the content fragment; the class itself is supplied separately by
        // getContentFragmentClass.
        return ProfileContentBaseFragment.createArguments(profileFlag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        editor = getHostOfType(ProfileContentPresenter.class);
    }

    @Override
    public void setRequest(@NonNull SetSelfInfoRequest request) {
        editor.setRequest(request);
    }

    @Override
    @NonNull
    public SetSelfInfoRequest get() {
        return editor.get();
    }

    @Override
    public void onStepAdvanced() {
        editor.onStepAdvanced();
    }
}
