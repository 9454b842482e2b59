/*
 * Binds the tips banner and close icon of RongConversationListFragment by id after the base
 * binding runs, and clears them again in unbind. The constructor throws if either view is missing
 * or if the icon is not an ImageView. A second unbind throws IllegalStateException, because the
 * first clears the target reference.
 */
package com.caldelia.tggy.business.rong.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class RongConversationListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private RongConversationListFragment target;

    @UiThread
    public RongConversationListFragment_ViewBinding(RongConversationListFragment target, View source) {
        super(target, source);
        this.target = target;

        target.messaage_tips = Utils.findRequiredView(source, R.id.message_tips, "field 'messaage_tips'");
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'imageClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        RongConversationListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");

        }
        this.target = null;

        target.messaage_tips = null;
        target.imageClose = null;

        super.unbind();
    }
}
