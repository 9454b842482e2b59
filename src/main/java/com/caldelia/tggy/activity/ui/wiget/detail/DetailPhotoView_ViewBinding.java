/*
 * Connects DetailPhotoView's annotated fields and its privacy click handler to the inflated child
 * views, and undoes that in unbind. ButterKnife.bind(this, this) in onFinishInflate reaches this
 * class, and each id is looked up under the source view.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailPhotoView_ViewBinding implements Unbinder {
    private DetailPhotoView target;

    /**
     * Kept so unbind can detach the click listener that the constructor set.
     */
    private View privacyView;

    @UiThread
    public DetailPhotoView_ViewBinding(DetailPhotoView target) {
        // The view acts as its own source, so ids are searched among its own children.
        this(target, target);
    }

    @UiThread
    public DetailPhotoView_ViewBinding(DetailPhotoView target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has the wrong type, naming the field
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.photoImage = Utils.findRequiredViewAsType(source, R.id.axs_n, "", ImageView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        target.buttonTips = Utils.findRequiredViewAsType(source, R.id.button_tips, "field 'buttonTips'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.privacy, "field 'privacy' and method 'clocked'");
        target.privacy = Utils.castView(view, R.id.privacy, "field 'privacy'", RelativeLayout.class);
        privacyView = view;
        // The debouncing listener ignores repeat taps that arrive before the previous tap has been
        // handled, then calls clocked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clocked(p0);
            }
        });
        target.hasData = Utils.findRequiredViewAsType(source, R.id.has_data, "field 'hasData'", FrameLayout.class);
        target.notData = Utils.findRequiredViewAsType(source, R.id.not_data, "field 'notData'", FrameLayout.class);
        target.photoTitle = Utils.findRequiredViewAsType(source, R.id.photo_title, "field 'photoTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailPhotoView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.photoImage = null;
        target.tips = null;
        target.buttonTips = null;
        target.privacy = null;
        target.hasData = null;
        target.notData = null;
        target.photoTitle = null;

        // Removing the listener drops its reference to the target view.
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
