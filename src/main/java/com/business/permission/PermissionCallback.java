package com.business.permission;

/**
 * Per-permission result of {@code com.business.base.PermissionRequestActivity.launch}. isLast is
 * true for the last permission of the request.
 */
public interface PermissionCallback {

    void onQualified(String permission, boolean isLast);

    /** neverAskAgain: the user also chose not to be asked again. */
    void onReject(String permission, boolean neverAskAgain, boolean isLast);
}
