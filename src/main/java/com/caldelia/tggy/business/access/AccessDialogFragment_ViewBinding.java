/*
 * ButterKnife binding for AccessDialogFragment. The constructor looks up five views in the source
 * layout and writes them into the fragment's fields, and unbind() clears those fields again. The
 * title and message views are cast to TextView; the ok, cancel and third views stay plain View.
 * The lookup throws when an id is missing, so the layout must contain all five.
 */
package com.caldelia.tggy.business.access;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class AccessDialogFragment_ViewBinding implements Unbinder {
    private AccessDialogFragment target;

    @UiThread
    public AccessDialogFragment_ViewBinding(AccessDialogFragment target, View source) {
        this.target = target;

        target.title_text_view = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'title_text_view'", TextView.class);
        target.message_text_view = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message_text_view'", TextView.class);
        target.ok_text_view = Utils.findRequiredView(source, R.id.ok_text_view, "field 'ok_text_view'");
        target.cancel_text_view = Utils.findRequiredView(source, R.id.cancel_text_view, "field 'cancel_text_view'");
        target.third_text_view = Utils.findRequiredView(source, R.id.third_text_view, "field 'third_text_view'");
    }

    @Override
    public void unbind() {
        // The field is copied to a local so the fragment's fields can still be cleared after
        // this.target is nulled. A second unbind() hits the null check and throws.
        AccessDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_text_view = null;
        target.message_text_view = null;
        target.ok_text_view = null;
        target.cancel_text_view = null;
        target.third_text_view = null;
    }
}
