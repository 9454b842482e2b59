/*
 * Binds the tag list RecyclerView of InviteTagsFragment on top of the base fragment bindings.
 * unbind clears that field before letting the base class release its own bindings, and a second
 * call throws.
 */
package com.caldelia.tggy.business.invite.tag;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class InviteTagsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private InviteTagsFragment target;

    @UiThread
    public InviteTagsFragment_ViewBinding(InviteTagsFragment target, View source) {
        // Base bindings are set up first, so inherited fields are in place before this class's
        // lookup.
        super(target, source);
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InviteTagsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
