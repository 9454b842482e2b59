/*
 * Binds an InviteRuleDialogFragment to its view. It looks up the content text view and sets a
 * debouncing listener on the close view that calls close(). unbind clears the field and the
 * listener and nulls the target, so calling it twice throws IllegalStateException.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class InviteRuleDialogFragment_ViewBinding implements Unbinder {
    private InviteRuleDialogFragment target;

    private View target2;

    @UiThread
    public InviteRuleDialogFragment_ViewBinding(final InviteRuleDialogFragment target, View source) {
        this.target = target;

        // Throws when the layout lacks the id, so R.id.content and R.id.close must both exist in
        // the layout.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
        View vClose = Utils.findRequiredView(source, R.id.close, "method 'close'");
        target2 = vClose;
        vClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRuleDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;

        target2.setOnClickListener(null);
        target2 = null;
    }


}
