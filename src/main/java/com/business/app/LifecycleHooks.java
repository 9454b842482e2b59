package com.business.app;

import androidx.fragment.app.Fragment;

import com.business.router.Injector;

/**
 * Per-fragment hooks called by RootFragment.
 */
public final class LifecycleHooks {

    private LifecycleHooks() {
    }

    /**
     * Fills the fragment's @Autowired fields from its arguments.
     */
    public static void onFragmentCreate(Fragment fragment) {
        Injector.inject(fragment);
    }
}
