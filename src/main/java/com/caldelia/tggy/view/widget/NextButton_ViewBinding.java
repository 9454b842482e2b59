/*
 * Looks up the text view of a NextButton in the source view and assigns it to the public field.
 * unbind clears the field and throws if it is called a second time.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class NextButton_ViewBinding implements Unbinder {
    private NextButton target;

    @UiThread
    public NextButton_ViewBinding(NextButton target) {
        this(target, target);
    }

    @UiThread
    public NextButton_ViewBinding(NextButton target, View source) {
        this.target = target;

        // Throws an exception if the id is absent or the view is not a TextView.
        target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NextButton target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_view = null;
    }
}
