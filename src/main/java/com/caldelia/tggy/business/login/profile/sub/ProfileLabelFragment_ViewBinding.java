/*
 * Binds the fragment's label RecyclerView to the view with id tags, after the base class has done
 * its own binding. unbind clears that field and then hands off to the base class. Calling unbind a
 * second time throws, because the target reference is cleared on the first call.
 */
package com.caldelia.tggy.business.login.profile.sub;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class ProfileLabelFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ProfileLabelFragment targetFragment;

    @UiThread
    public ProfileLabelFragment_ViewBinding(ProfileLabelFragment fragment, View source) {
        super(fragment, source);
        this.targetFragment = fragment;

        // Fails at bind time if the layout has no tags view or if that view is not a RecyclerView.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProfileLabelFragment fragment = this.targetFragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.targetFragment = null;

        fragment.recyclerView = null;

        super.unbind();
    }
}
