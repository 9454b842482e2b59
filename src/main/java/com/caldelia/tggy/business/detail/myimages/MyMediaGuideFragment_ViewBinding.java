/*
 * Connects the guide fragment's two buttons to toPic and tovideo, after the base class has done
 * its own bindings. unbind detaches both listeners and then hands over to the base class.
 */
package com.caldelia.tggy.business.detail.myimages;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

/** @noinspection UnusedAssignment*/
public class MyMediaGuideFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Non-null while bound. Null marks the binding as released, so a second unbind throws.
     */
    private MyMediaGuideFragment target;

    private View skipPicView;

    private View skipVideoView;

    @UiThread
    public MyMediaGuideFragment_ViewBinding(final MyMediaGuideFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the string is only used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.skip_pic, "");
        skipPicView = view;
        // The debouncing listener ignores rapid repeat taps, so toPic is not started twice by one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toPic();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_video, "method 'tovideo'");
        skipVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tovideo();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        skipPicView.setOnClickListener(null);
        skipPicView = null;
        skipVideoView.setOnClickListener(null);
        skipVideoView = null;

        // The base bindings are released after this class's own.
        super.unbind();
    }
}
