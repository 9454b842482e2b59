package com.caldelia.tggy.ui.profile;

import androidx.annotation.NonNull;

import com.caldelia.tggy.net.model.user.SetSelfInfoRequest;

/**
 * Holder of the profile being edited on the update screen, read and written by its content pages.
 * Each change a page reports counts as one edit.
 */
public interface SelfInfoStore {

    @NonNull
    SetSelfInfoRequest get();

    void setRequest(@NonNull SetSelfInfoRequest request);

    /** One more change was made. */
    void onEdited();

    /** The page replaced the profile with its edited copy; the page reports the change itself. */
    default void update(@NonNull SetSelfInfoRequest request) {
        setRequest(request);
    }

    /** The page changed or showed the profile anew. */
    default void notifyChanged() {
        onEdited();
    }
}
