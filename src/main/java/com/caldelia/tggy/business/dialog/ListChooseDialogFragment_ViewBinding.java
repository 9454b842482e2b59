/*
 * Connects a ListChooseDialogFragment to its inflated view. The constructor fills the fragment's
 * bound view fields by id and sets debouncing click listeners that forward OK taps to ok_view()
 * and taps on both cancel views to cancel_view(). It keeps its own references to the three
 * clickable views so unbind can detach their listeners. unbind then nulls every field it set and
 * the target, and throws IllegalStateException when called again.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class ListChooseDialogFragment_ViewBinding implements Unbinder {
    private ListChooseDialogFragment target;

    /**
     * The OK view, kept for unbind.
     */
    private View target2;

    private View cancelView;

    private View bottomCancelView;

    @UiThread
    public ListChooseDialogFragment_ViewBinding(final ListChooseDialogFragment target, View source) {
        this.target = target;

        // Each findRequired call fails when its id is missing from the source view, so the layout
        // must define all seven ids.
        target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        View v2 = Utils.findRequiredView(source, R.id.ok_view, "field 'ok_view' and method 'ok_view'");
        target.ok_view = v2;
        target2 = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_view();
            }
        });

        View v3 = Utils.findRequiredView(source, R.id.cancel_view, "field 'cancel_view' and method 'cancel_view'");
        target.cancel_view = v3;
        cancelView = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel_view();
            }
        });
        target.list_linear_layout = Utils.findRequiredViewAsType(source, R.id.list_linear_layout, "field 'list_linear_layout'", LinearLayout.class);

        View v5 = Utils.findRequiredView(source, R.id.bottom_cancel_view, "field 'bottomCancelView' and method 'cancel_view'");
        // The view found above is cast in a separate step, so a bottom_cancel_view that is not a
        // TextView fails here.
        target.bottomCancelView = Utils.castView(v5, R.id.bottom_cancel_view, "field 'bottomCancelView'", TextView.class);
        bottomCancelView = v5;
        // Routed to the same cancel_view() handler as the top cancel view.
        v5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel_view();
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListChooseDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root_view = null;
        target.title_text_view = null;
        target.ok_view = null;
        target.cancel_view = null;
        target.list_linear_layout = null;
        target.bottomCancelView = null;
        target.llTitle = null;

        // Listeners are cleared before the references go, so the views stop holding listeners that
        // call into the fragment.
        target2.setOnClickListener(null);
        target2 = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        bottomCancelView.setOnClickListener(null);
        bottomCancelView = null;
    }


}
