/*
 * Binds the view_pager field of ProfileUpdateFragment from the root view on construction. unbind
 * nulls it before the parent binding releases the rest.
 */
package com.caldelia.tggy.business.profile.update;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class ProfileUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ProfileUpdateFragment target;

    @UiThread
    public ProfileUpdateFragment_ViewBinding(final ProfileUpdateFragment target, View source) {
        super(target, source);

        this.target = target;

        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ProfileUpdateFragment target = this.target;
        // A second unbind fails here, since the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.view_pager = null;

        super.unbind();
    }
}
