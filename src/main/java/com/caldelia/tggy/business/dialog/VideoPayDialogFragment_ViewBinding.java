/*
 * Attaches VideoPayDialogFragment to its view: it finds the grid and the sure button, routes sure
 * and close clicks to the fragment's handlers, and unbind clears them again.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class VideoPayDialogFragment_ViewBinding implements Unbinder {

    private VideoPayDialogFragment target;
    private View sureView;
    private View closeView;

    @UiThread
    public VideoPayDialogFragment_ViewBinding(final VideoPayDialogFragment target, View source) {
        this.target = target;

        View view;
        target.rview = Utils.findRequiredViewAsType(source, R.id.rview, "field 'rview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'sure'");
        target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
        sureView = view;
        // Debounced, so a repeated tap while the first is being handled does not confirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sure();
            }
        });
        
        // The close view has no field in the fragment, so only its listener is set and the view
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPayDialogFragment target = this.target;
        // Calling unbind twice throws; the fragment reference is dropped first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rview = null;
        target.sure = null;

        // Removing the listeners stops clicks from reaching a fragment whose views are gone.
        sureView.setOnClickListener(null);
        sureView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
