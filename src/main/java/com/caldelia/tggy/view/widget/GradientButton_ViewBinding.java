/*
 * Fills a GradientButton's image, text and container fields from the given source view and clears
 * them again on unbind. It has no click bindings.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class GradientButton_ViewBinding implements Unbinder {
    private GradientButton target;

    @UiThread
    public GradientButton_ViewBinding(GradientButton target) {
        this(target, target);
    }

    @UiThread
    public GradientButton_ViewBinding(GradientButton target, View source) {
        this.target = target;

        target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
        target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
        // The container is looked up as a plain View with no type check, matching its field type.
        target.container_view = Utils.findRequiredView(source, R.id.container_view, "field 'container_view'");
    }

    @Override
    public void unbind() {
        GradientButton target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_view = null;
        target.text_view = null;
        target.container_view = null;
    }
}
