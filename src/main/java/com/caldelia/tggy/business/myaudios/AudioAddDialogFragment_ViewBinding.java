/*
 * Binds AudioAddDialogFragment's annotated fields to views found under the given root, and wires
 * the reset, OK and close clicks to its methods. The constructor looks up each view by id and
 * fails if one is missing. It keeps the clickable views so that unbind can detach their listeners.
 * unbind clears every bound field and listener, and it can succeed only once.
 */
package com.caldelia.tggy.business.myaudios;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AudioAddDialogFragment_ViewBinding implements Unbinder {
    private AudioAddDialogFragment target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View resetView;

    private View okView;

    private View closeView;

    @UiThread
    public AudioAddDialogFragment_ViewBinding(final AudioAddDialogFragment target, View source) {
        this.target = target;

        View view;
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.fl_record = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'fl_record'", FrameLayout.class);
        // The reset view is stored in ivReset and also gets a debounced click listener that calls
        // reset.
        view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'reset'");
        target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
        resetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        // The OK view is handled the same way: it is stored in ivOK and a debounced click calls
        // upload.
        view = Utils.findRequiredView(source, R.id.iv_ok, "field 'ivOK' and method 'upload'");
        target.ivOK = Utils.castView(view, R.id.iv_ok, "field 'ivOK'", ImageView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upload();
            }
        });
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
        target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOK'", TextView.class);
        target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tvSeconds'", TextView.class);
        // The close view is not stored in any field; only its click is wired, to close_view.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close_view'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close_view();
            }
        });
    }

    @Override
    public void unbind() {
        AudioAddDialogFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivStart = null;
        target.fl_record = null;
        target.ivReset = null;
        target.ivOK = null;
        target.tvReset = null;
        target.tvOK = null;
        target.tvSeconds = null;

        // Removing the listeners drops their references to the fragment.
        resetView.setOnClickListener(null);
        resetView = null;
        okView.setOnClickListener(null);
        okView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
