/*
 * Binds the single view field of ProfileLabelFragment: the constructor finds the tag flow layout
 * in the root view and stores it on the fragment, and unbind clears it before the parent binding
 * releases its own views.
 */
package com.caldelia.tggy.business.profile.sub;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ProfileLabelFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ProfileLabelFragment target;

    @UiThread
    public ProfileLabelFragment_ViewBinding(final ProfileLabelFragment target, View source) {
        super(target, source);

        this.target = target;

        target.tag_flow_layout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tag_flow_layout'", TagFlowLayout.class);
    }

    @Override
    public void unbind() {
        ProfileLabelFragment target = this.target;
        // A second unbind fails here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.tag_flow_layout = null;

        super.unbind();
    }
}
