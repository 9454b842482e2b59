/*
 * Binds GetPermissionDialogFragment to its layout: it fills the fragment's description, title and
 * ok-button fields, and sends clicks on the ok and cancel views to the fragment's ok() and
 * cancel() through debouncing listeners. The constructor does every lookup at once and throws if a
 * required id is missing or the view has the wrong type. The binding keeps its own references to
 * both clickable views, so unbind() can detach their listeners after the fragment's fields are
 * nulled. unbind() may run only once; a second call throws.
 */
package com.caldelia.tggy.activity.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class GetPermissionDialogFragment_ViewBinding implements Unbinder {
    private GetPermissionDialogFragment target;

    private View okView;
    private View cancelView;

    @UiThread
    public GetPermissionDialogFragment_ViewBinding(final GetPermissionDialogFragment target, View source) {
        this.target = target;

        target.permission_desc = Utils.findRequiredViewAsType(source, R.id.permission_desc, "field 'permission_desc'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        View view;
        // One lookup serves two purposes: the view is cast to NextButton for the field and is also
        // the click source.
        view = Utils.findRequiredView(source, R.id.ok, "field 'ok' and method 'ok'");
        target.ok = Utils.castView(view, R.id.ok, "field 'ok'", NextButton.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ok();
            }
        });
        // The cancel view has no field on the fragment, so this binding's reference is the only
        // one unbind can use.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetPermissionDialogFragment target = this.target;
        // A null target means unbind already ran; this guard makes a double unbind fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.permission_desc = null;
        target.titleView = null;
        target.ok = null;

        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
