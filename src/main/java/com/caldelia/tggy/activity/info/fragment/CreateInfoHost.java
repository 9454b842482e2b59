package com.caldelia.tggy.activity.info.fragment;

import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

/**
 * The activity of the create-profile steps: holds the profile being filled in.
 */
public interface CreateInfoHost {

    SetSelfInfoRequest getSelfInfoRequest();

    FragmentManager getSupportFragmentManager();
}
