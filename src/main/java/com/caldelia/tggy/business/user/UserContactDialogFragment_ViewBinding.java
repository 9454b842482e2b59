/*
 * Wires the dialog fragment's fields to views of its layout and attaches debouncing click
 * listeners that call close_view, skipDetail and wechat_copy_view. unbind clears the fields and
 * all three listeners, and throws if called a second time.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;

public final class UserContactDialogFragment_ViewBinding implements Unbinder {
    private UserContactDialogFragment target;

    /**
     * These three views are held so unbind can detach their listeners; second_next has no field on
     * the fragment, so this is its only reference.
     */
    private View closeView;

    private View skipDetailView;

    private View secondNextView;

    @UiThread
    public UserContactDialogFragment_ViewBinding(final UserContactDialogFragment target, View source) {
        this.target = target;

        // The contact text view is bound as a field only, while the close icon and the safety link
        // are both fields and click targets.
        target.wechatTextView = Utils.findRequiredViewAsType(source, R.id.wechat_text_view, "field 'wechatTextView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialog' and method 'close_view'");
        target.closeDialog = Utils.castView(view, R.id.close_dialog, "field 'closeDialog'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close_view();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_safe_detail, "field 'tv_safe_detail' and method 'skipDetail'");
        target.tv_safe_detail = Utils.castView(view, R.id.tv_safe_detail, "field 'tv_safe_detail'", TextView.class);
        skipDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.skipDetail();
            }
        });
        // second_next is looked up only for its click method, so its description names no field.
        view = Utils.findRequiredView(source, R.id.second_next, "method 'wechat_copy_view'");
        secondNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wechat_copy_view();
            }
        });
    }

    @Override
    public void unbind() {
        UserContactDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else makes a repeated unbind fail with
        // IllegalStateException.
        this.target = null;

        target.wechatTextView = null;
        target.closeDialog = null;
        target.tv_safe_detail = null;

        closeView.setOnClickListener(null);
        closeView = null;
        skipDetailView.setOnClickListener(null);
        skipDetailView = null;
        secondNextView.setOnClickListener(null);
        secondNextView = null;
    }
}
