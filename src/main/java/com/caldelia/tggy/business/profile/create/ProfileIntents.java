package com.caldelia.tggy.business.profile.create;

import com.business.app.AppContextHolder;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.caldelia.tggy.activity.info.CreateUserInfoActivity;
import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;

/**
 * Intent of the create-profile screens for the sex of the request: CreateUserInfoActivity with
 * the sex under "name" (0 opens the male form, 1 the female steps).
 */
public final class ProfileIntents {

    private ProfileIntents() {
    }

    @NonNull
    public static Intent createIntent(@NonNull SetSelfInfoRequest request) {
        return new Intent(AppContextHolder.getContext(), CreateUserInfoActivity.class)
                .putExtra("name", request.sex);
    }
}
