/*
 * Binds ProfileUpdateFragment's view_pager from the inflated view on construction and clears it
 * again on unbind before releasing the base binding. The stored fragment is nulled first, so a
 * second unbind throws IllegalStateException.
 */
package com.caldelia.tggy.business.login.profile.update;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class ProfileUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ProfileUpdateFragment fragment;

    @UiThread
    public ProfileUpdateFragment_ViewBinding(ProfileUpdateFragment fragment, View source) {
        super(fragment, source);

        this.fragment = fragment;
        fragment.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProfileUpdateFragment fragment = this.fragment;
        // The stored fragment reference is what marks the binding as still active.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.view_pager = null;
        super.unbind();
    }
}
