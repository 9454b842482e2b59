/*
 * Binds DetailUserInfoView's four TextView fields to children with matching ids, and clears them
 * again on unbind. The constructor fails at once if an id is missing or its view is not a
 * TextView. unbind nulls the fields and may be called only once.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailUserInfoView_ViewBinding implements Unbinder {
    private DetailUserInfoView target;

    @UiThread
    public DetailUserInfoView_ViewBinding(DetailUserInfoView target) {
        // Searches the view's own children.
        this(target, target);
    }

    @UiThread
    public DetailUserInfoView_ViewBinding(DetailUserInfoView target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id and checks the type, and throws with the field
        // name in the message if either check fails.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.shengao = Utils.findRequiredViewAsType(source, R.id.shengao, "field 'shengao'", TextView.class);
        target.tizhong = Utils.findRequiredViewAsType(source, R.id.tizhong, "field 'tizhong'", TextView.class);
        target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailUserInfoView target = this.target;
        // target serves as the bound marker. The first unbind clears it, so a second call throws
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.shengao = null;
        target.tizhong = null;
        target.work = null;
    }
}
