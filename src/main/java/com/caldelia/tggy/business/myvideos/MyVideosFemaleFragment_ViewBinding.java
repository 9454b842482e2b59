/*
 * Wires the upload button to uploadVideo through a debouncing click listener after the base
 * binding runs, and detaches it on unbind. The button view is kept in a field so unbind can clear
 * its listener.
 */
package com.caldelia.tggy.business.myvideos;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class MyVideosFemaleFragment_ViewBinding extends
        BasePagingRequestFragment_ViewBinding {

    private MyVideosFemaleFragment target;

    private View uploadButton;

    @UiThread
    public MyVideosFemaleFragment_ViewBinding(MyVideosFemaleFragment target,
                                              View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.updateload,
                "method 'uploadVideo'");
        this.uploadButton = view;
        // Debouncing drops rapid repeat taps, so a burst of taps opens the upload screen only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadVideo();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws; the click listener is removed before the base class
        // unbinds.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        uploadButton.setOnClickListener(null);
        uploadButton = null;

        super.unbind();
    }
}
