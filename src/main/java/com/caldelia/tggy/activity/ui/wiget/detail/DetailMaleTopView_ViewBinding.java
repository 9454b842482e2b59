/*
 * Binds DetailMaleTopView's avatar and background image fields and sends avatar clicks to
 * clickAvatar. unbind nulls the fields and removes the listener, and a second unbind throws.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailMaleTopView_ViewBinding implements Unbinder {
    private DetailMaleTopView target;
    /**
     * Holds the clicked avatar view so unbind can detach its listener.
     */
    private View view;

    @UiThread
    public DetailMaleTopView_ViewBinding(DetailMaleTopView target) {
        this(target,target);
    }

    @UiThread
    public DetailMaleTopView_ViewBinding(DetailMaleTopView target, View source) {
        this.target = target;
        View viewx = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'clickAvatar'");
        // castView checks that the found view is an ImageView before it is assigned to the field.
        target.avatarView = Utils.castView(viewx, R.id.avatar_view, "field 'avatarView'", ImageView.class);
        view = viewx;
        viewx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAvatar();
            }
        });
        // The background image is required but takes no clicks.
        target.avatarBg = Utils.findRequiredViewAsType(source, R.id.bg_avatar, "field 'avatarBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailMaleTopView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.avatarView = null;
        target.avatarBg = null;
        view.setOnClickListener(null);
        view = null;
    }
}
