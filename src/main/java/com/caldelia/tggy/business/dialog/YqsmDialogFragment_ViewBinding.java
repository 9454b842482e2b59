/*
 * Binds YqsmDialogFragment's icon and two message views and routes next button clicks to
 * nextButton; unbind clears the fields and the listener.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class YqsmDialogFragment_ViewBinding implements Unbinder {
    private YqsmDialogFragment target;

    private View nextButtonView;

    @UiThread
    public YqsmDialogFragment_ViewBinding(final YqsmDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or of another type, so a layout
        // missing one of these views fails here rather than at first use.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.messageTextView1 = Utils.findRequiredViewAsType(source, R.id.message_text_view1, "field 'messageTextView1'", TextView.class);
        target.messageTextView2 = Utils.findRequiredViewAsType(source, R.id.message_text_view2, "field 'messageTextView2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_button, "method 'nextButton'");
        nextButtonView = view;
        // Debounced listener, so a double tap calls nextButton only once while the first tap is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YqsmDialogFragment target = this.target;
        // A second unbind throws; target is cleared before the views so the binding is marked used
        // at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.messageTextView1 = null;
        target.messageTextView2 = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
