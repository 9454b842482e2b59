/*
 * Connects DetailTitleBar's view fields and click methods to children of a source view, and undoes
 * that on unbind. The constructor looks up back, more, share and center_text_view by id and stores
 * them in the target's package-visible fields. It also gives the three buttons click listeners
 * that call clickBack, clickMore and clickShare. unbind clears those fields and listeners and may
 * run only once.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailTitleBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where it also serves as the marker that bindings are already cleared.
     */
    private DetailTitleBar target;

    /**
     * These keep the button views so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View backView;
    private View moreView;
    private View shareView;
    @UiThread
    public DetailTitleBar_ViewBinding(DetailTitleBar target) {
        // Searches the bar's own children.
        this(target, target);
    }

    @UiThread
    public DetailTitleBar_ViewBinding(final DetailTitleBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no child has this id. The message names the field and method
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'clickBack'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after one it has just
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'clickMore'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view on so the popup can anchor to it.
                target.clickMore(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'clickShare'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShare();
            }
        });
        target.centerView = Utils.findRequiredViewAsType(source, R.id.center_text_view, "field 'centerView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailTitleBar target = this.target;
        // A second unbind fails here instead of working on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.more = null;
        target.share = null;
        target.centerView = null;

        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
