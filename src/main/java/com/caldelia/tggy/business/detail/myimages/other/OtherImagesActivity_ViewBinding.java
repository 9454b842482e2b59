/*
 * Binds OtherImagesActivity's titleBar from the view with id title_bar and clears it on unbind. A
 * second unbind throws IllegalStateException.
 */
package com.caldelia.tggy.business.detail.myimages.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class OtherImagesActivity_ViewBinding implements Unbinder {

    private OtherImagesActivity target;

    @UiThread
    public OtherImagesActivity_ViewBinding(OtherImagesActivity target) {
        // Without an explicit root, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherImagesActivity_ViewBinding(OtherImagesActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherImagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets a later unbind detect the earlier one.
        this.target = null;

        target.titleBar = null;
    }
}
