package com.caldelia.tggy.activity;

/**
 * A host that can show a loading dialog for the fragments it holds.
 */
public interface LoadingCallback {

    void showLoadingDialog(boolean cancelable, boolean canceledOnTouchOutside);

    /**
     * Same as {@link #dismissLoadingDialog()}; a host overrides one of the two.
     */
    default void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    default void dismissLoadingDialog() {
        hideLoadingDialog();
    }
}
