package com.caldelia.tggy.business.login.profile.content;

/**
 * Host of a profile content page that moves on to the next step when the page is done. The pages
 * call it under four names.
 */
public interface ProfileContentCallback {

    void onNext();

    default void next() {
        onNext();
    }

    default void onNextClicked() {
        onNext();
    }

    default void onNextStep() {
        onNext();
    }
}
