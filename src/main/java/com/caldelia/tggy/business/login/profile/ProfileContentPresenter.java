package com.caldelia.tggy.business.login.profile;

import androidx.annotation.NonNull;

import com.caldelia.tggy.net.request.user.SetSelfInfoRequest;

/**
 * Holder of the profile being edited, found by the content pages among their hosts. Every change
 * a page reports counts as one step of editing.
 */
public interface ProfileContentPresenter {

    @NonNull
    SetSelfInfoRequest get();

    void setRequest(@NonNull SetSelfInfoRequest request);

    /** One more change was made. */
    void onStepAdvanced();

    default void updateRequest(@NonNull SetSelfInfoRequest request) {
        setRequest(request);
    }

    /** The page replaced the profile with its edited copy. */
    default void updateInfo(@NonNull SetSelfInfoRequest request) {
        setRequest(request);
        onStepAdvanced();
    }

    /** The page changed the profile in place. */
    default void notifyInfoChanged() {
        onStepAdvanced();
    }

    default void onInfoChanged() {
        notifyInfoChanged();
    }

    default void reload() {
        notifyInfoChanged();
    }
}
