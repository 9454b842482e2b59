package com.caldelia.tggy.permission;

/**
 * The name some screens use for {@link PermissionHelper}.
 */
public class PermissionUtils extends PermissionHelper {
    private PermissionUtils() {
    }
}
