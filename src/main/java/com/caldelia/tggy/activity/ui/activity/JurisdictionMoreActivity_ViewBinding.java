/*
 * Binds JurisdictionMoreActivity's titleBar and content fields to the views with ids title_bar and
 * content, and sets them back to null on unbind.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class JurisdictionMoreActivity_ViewBinding implements Unbinder {
    private JurisdictionMoreActivity target;

    @UiThread
    public JurisdictionMoreActivity_ViewBinding(JurisdictionMoreActivity target) {
        // With no root view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JurisdictionMoreActivity_ViewBinding(JurisdictionMoreActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is absent or of the wrong type; the quoted text
        // names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JurisdictionMoreActivity target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.content = null;
    }
}
