/*
 * Binds DiscoverTabGuideDialog's guide image field and sends taps on its root view to onGuideStep.
 * The root view is kept only here, not on the target, so unbind can remove its listener.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class DiscoverTabGuideDialog_ViewBinding implements Unbinder {
    private DiscoverTabGuideDialog target;

    private View guideRootView;

    @UiThread
    public DiscoverTabGuideDialog_ViewBinding(final DiscoverTabGuideDialog target, View source) {
        this.target = target;

        View view;
        target.guideImage = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'guideImage'", ImageView.class);
        // The description names only the method, because this view is not stored in any field of
        // the target.
        view = Utils.findRequiredView(source, R.id.guide_root, "method 'onGuideStep'");
        guideRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideStep();
            }
        });
    }

    @Override
    public void unbind() {
        DiscoverTabGuideDialog target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideImage = null;

        guideRootView.setOnClickListener(null);
        guideRootView = null;
    }
}
