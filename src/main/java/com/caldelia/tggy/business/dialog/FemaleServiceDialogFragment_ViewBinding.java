/*
 * Wires a FemaleServiceDialogFragment to its inflated view. The constructor looks up the two text
 * views by id and sets debouncing click listeners on the close and know views that call close()
 * and copy(). unbind clears those fields and listeners and drops the target, so a second call
 * throws IllegalStateException.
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

public class FemaleServiceDialogFragment_ViewBinding implements Unbinder {
    private FemaleServiceDialogFragment target;

    /**
     * The close view, kept so unbind can remove its listener.
     */
    private View target2;

    private View knowView;

    @UiThread
    public FemaleServiceDialogFragment_ViewBinding(final FemaleServiceDialogFragment target, View source) {
        this.target = target;

        // Each findRequired call fails when its id is absent from the source view, so the layout
        // must contain all four ids.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        View vClose = Utils.findRequiredView(source, R.id.close, "method 'close'");
        target2 = vClose;
        vClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        View k = Utils.findRequiredView(source, R.id.know, "method 'copy'");
        knowView = k;
        k.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FemaleServiceDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.tvMessage = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // hold listeners that call back into the fragment.
        target2.setOnClickListener(null);
        target2 = null;
        knowView.setOnClickListener(null);
        knowView = null;
    }


}
