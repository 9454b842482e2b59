/*
 * Connects WarmReminderDialog's next button click to nextButton and removes that listener on
 * unbind; no view is stored in the dialog itself.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class WarmReminderDialog_ViewBinding implements Unbinder {
    private WarmReminderDialog target;

    private View nextButtonView;

    @UiThread
    public WarmReminderDialog_ViewBinding(final WarmReminderDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks next_button, naming the nextButton method in the error.
        view = Utils.findRequiredView(source, R.id.next_button, "method 'nextButton'");
        nextButtonView = view;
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
        WarmReminderDialog target = this.target;
        // unbind may run once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
