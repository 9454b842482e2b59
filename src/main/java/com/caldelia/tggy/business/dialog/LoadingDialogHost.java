package com.caldelia.tggy.business.dialog;

/**
 * A screen that shows a {@link LoadingDialogFragment} while its requests run.
 */
public interface LoadingDialogHost {

    /**
     * The loading dialog went away; the host forgets it so the next request shows a new one.
     */
    void onDismiss();
}
