/*
 * Wires HomeGreetingDialog's views and clicks. The constructor looks up the title, the next button
 * and the recycler view by id and attaches debounced click listeners that call nextButton() and
 * close(); unbind releases all of them.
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
import com.caldelia.tggy.view.widget.NextButton;

public class HomeGreetingDialog_ViewBinding implements Unbinder {
    private HomeGreetingDialog target;

    private View nextButtonView;
    private View closeView;

    @UiThread
    public HomeGreetingDialog_ViewBinding(HomeGreetingDialog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'nextButton'");
        target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", NextButton.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextButton();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // Reuses the source parameter to hold the close view, so every lookup on the root layout
        // must come before this line.
        source = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeGreetingDialog target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.nextButton = null;
        target.recyclerView = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the fragment reachable.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
