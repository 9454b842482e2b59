/*
 * Base for profile content pages: reads a ProfileFlag from the fragment arguments and, on attach,
 * looks up the hosts that supply profile data and receive the next-step callback. createArguments
 * builds the bundle that onReadArguments reads, so the flag is present only when the fragment was
 * created with those arguments. The host-backed getters return null when no host of the matching
 * type was found.
 */
package com.caldelia.tggy.business.login.profile.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.login.profile.ProfileContentPresenter;
import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;
import com.caldelia.tggy.ui.profile.SelfInfoStore;

public abstract class ProfileContentBaseFragment extends BaseFragment {
    public static final String EXTRA_PROFILE_FLAG = "profile_flag";

    @NonNull
    public static Bundle createArguments(@NonNull ProfileFlag flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_PROFILE_FLAG, flag);
        return bundle;
    }

    private ProfileFlag flag;
    @Nullable
    ProfileContentPresenter infoProvider;
    ProfileContentCallback navigator;
    /** The pages of business.profile.content read the profile from this host and move on with this listener. */
    @Nullable
    protected SelfInfoStore selfInfoStore;
    @Nullable
    protected ProfileContentCallback nextStepListener;

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle arguments) {
        super.onReadArguments(intent, arguments);
        // Read from the arguments bundle, not the intent, matching where createArguments stores
        // it; without it the flag is null.
        flag = (ProfileFlag) arguments.getSerializable(EXTRA_PROFILE_FLAG);
    }

    @Nullable
    ProfileFlag getFlag() {
        return flag;
    }

    /**
     * getFlag, getConfig and getOptions all return the same flag object.
     */
    @Nullable
    protected ProfileFlag getConfig() {
        return flag;
    }

    @Nullable
    protected ProfileFlag getOptions() {
        return flag;
    }

    @Nullable
    protected com.caldelia.tggy.net.model.user.SetSelfInfoRequest getSelfInfo() {
        return selfInfoStore == null ? null : selfInfoStore.get();
    }

    @Nullable
    protected com.caldelia.tggy.net.model.user.SetSelfInfoRequest getRequest() {
        return getSelfInfo();
    }

    @Nullable
    protected SetSelfInfoRequest getSelfInfoRequest() {
        // Without a presenter host there is no request to return, so callers must handle null.
        if (infoProvider == null) {
            return null;
        }
        return infoProvider.get();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        infoProvider = getHostOfType(ProfileContentPresenter.class);
        navigator = findHostOfType(ProfileContentCallback.class);
        selfInfoStore = getHostOfType(SelfInfoStore.class);
        // nextStepListener and navigator refer to the same host object, so subclasses may use
        // either.
        nextStepListener = navigator;
    }
}
