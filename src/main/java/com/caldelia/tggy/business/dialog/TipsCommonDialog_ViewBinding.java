/*
 * Connects a TipsCommonDialog to its inflated view: the constructor looks up each required view,
 * stores it in the dialog's fields and wires the OK and close clicks to their handlers, and unbind
 * reverses all of it.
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
import com.caldelia.tggy.view.widget.NextButton;

public class TipsCommonDialog_ViewBinding implements Unbinder {
    private TipsCommonDialog target;

    private View nextButtonView;
    private View closeView;

    @UiThread
    public TipsCommonDialog_ViewBinding(final TipsCommonDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.pic_tips_bg = Utils.findRequiredViewAsType(source, R.id.pic_tips_bg, "field 'pic_tips_bg'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'ok_text_view'");
        target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
        // The raw view is kept here so unbind can remove its listener after the dialog's field is
        // cleared.
        nextButtonView = view;
        // The debouncing listener drops further clicks until the main thread has finished handling
        // the current one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_text_view();
            }
        });
        
        view = Utils.findRequiredView(source, R.id.close_dialog, "field 'close_dialog' and method 'closeDialog'");
        target.close_dialog = Utils.castView(view, R.id.close_dialog, "field 'close_dialog'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TipsCommonDialog target = this.target;
        // A second unbind is an error; clearing target first marks this binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners lets the views be released while the dialog object
        // lives on.
        target.pic_tips_bg = null;
        target.title = null;
        target.message_text_view = null;
        target.next_button = null;
        target.close_dialog = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
