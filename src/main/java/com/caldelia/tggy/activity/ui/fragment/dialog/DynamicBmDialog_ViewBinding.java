/*
 * Binds DynamicBmDialog's three clickable views. not_remind is cast into the notRemind field and
 * wired to notRemind(View), while close and chat only get listeners calling close() and chat().
 * Each listener view is kept so unbind can detach it; unbind may run once and throws on a second
 * call.
 */
package com.caldelia.tggy.activity.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DynamicBmDialog_ViewBinding implements Unbinder {
    private DynamicBmDialog target;

    private View notRemindView;
    private View closeView;
    private View chatView;

    @UiThread
    public DynamicBmDialog_ViewBinding(final DynamicBmDialog targetDialog, View view) {
        this.target = targetDialog;
        // findRequiredView throws when the id is missing, so this binding needs not_remind even
        // though the dialog field is @Nullable.
        View source = Utils.findRequiredView(view, R.id.not_remind, "method 'notRemind'");
        // castView throws if the found view is not an ImageView.
        targetDialog.notRemind = Utils.castView(source, R.id.not_remind, "field 'notRemind'", ImageView.class);
        notRemindView = source;
        // Debounced, so a rapid double tap toggles the selection once instead of twice.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetDialog.notRemind(view);
            }
        });
        // close and chat bind only methods; their views are stored solely for unbind.
        View closeSource = Utils.findRequiredView(view, R.id.close, "method 'close'");
        closeView = closeSource;
        closeSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetDialog.close();
            }
        });
        View chatSource = Utils.findRequiredView(view, R.id.chat, "method 'chat'");
        chatView = chatSource;
        chatSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                targetDialog.chat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target becomes null after the first unbind, which is why a repeat call reaches the
        // exception.
        DynamicBmDialog dynamicBmDialog = this.target;
        if (dynamicBmDialog != null) {
            this.target = null;
            dynamicBmDialog.notRemind = null;
            // Detaching the listeners drops the anonymous classes' reference to the dialog.
            this.notRemindView.setOnClickListener(null);
            this.notRemindView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.chatView.setOnClickListener(null);
            this.chatView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
