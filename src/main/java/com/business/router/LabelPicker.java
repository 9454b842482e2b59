package com.business.router;

import androidx.fragment.app.Fragment;

/**
 * Router under the name some callers use.
 */
public class LabelPicker extends Router {

    /**
     * Opens the label picker page of the request for a result.
     */
    public static boolean open(Fragment fragment, ChatRequest request, int requestCode) {
        return startForResult(fragment, request, requestCode);
    }
}
