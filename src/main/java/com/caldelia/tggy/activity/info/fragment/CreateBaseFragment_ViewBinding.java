/*
 * Binds the step's next button, skip text and back view from the inflated layout. The next and
 * back views get debounced click listeners that call clickNext and back. unbind reverses all of
 * this and may be called only once.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CreateBaseFragment_ViewBinding implements Unbinder {
    private CreateBaseFragment target;

    private View nextButtonView;

    private View bottomBackView;

    @UiThread
    public CreateBaseFragment_ViewBinding(final CreateBaseFragment fragment, View source) {
        this.target = fragment;

        View view;
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton' and method 'clickNext'");
        fragment.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", NextButton.class);
        this.nextButtonView = view;
        // The debouncing listener filters rapid repeated taps, so one quick double tap cannot push
        // two steps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.clickNext();
            }
        });
        fragment.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", ShapeTextView.class);
        // bottom_back has no field in the fragment, only a click method, so the view is kept here
        // just to clear its listener in unbind.
        view = Utils.findRequiredView(source, R.id.bottom_back, "method 'back'");
        this.bottomBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateBaseFragment fragment = this.target;
        // A second unbind throws because target was already cleared.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        fragment.mNextButton = null;
        fragment.tvSkip = null;
        // Removing the listeners drops the anonymous listeners' references to the fragment.
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.bottomBackView.setOnClickListener(null);
        this.bottomBackView = null;
    }
}
