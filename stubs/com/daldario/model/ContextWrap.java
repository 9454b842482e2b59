// Stand-in for the TakePhoto picture library (here under com.daldario), which no registry serves.
package com.daldario.model;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** The activity or fragment a pick is started from; results come back to it. */
public class ContextWrap {

    private final Activity activity;
    private final Fragment fragment;

    private ContextWrap(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ContextWrap of(Activity activity) {
        return new ContextWrap(activity, null);
    }

    public static ContextWrap of(Fragment fragment) {
        return new ContextWrap(fragment.getActivity(), fragment);
    }

    public Activity getActivity() {
        return fragment != null ? fragment.requireActivity() : activity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
