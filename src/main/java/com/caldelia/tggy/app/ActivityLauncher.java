package com.caldelia.tggy.app;

/**
 * The name some screens use for {@link FragmentNavigator}.
 */
public class ActivityLauncher extends FragmentNavigator {
    private ActivityLauncher() {
        super(null, 0);
    }
}
