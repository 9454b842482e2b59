/*
 * Binds the loading dialog's single text view by id and clears it on unbind.
 * findRequiredViewAsType fails if that id is missing or is not a TextView.
 */
package com.caldelia.tggy.business.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public final class UploadFaceFragment_ViewBinding implements Unbinder {
    private UploadFaceFragment target;

    @UiThread
    public UploadFaceFragment_ViewBinding(UploadFaceFragment target, View source) {
        this.target = target;

        target.text_view = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text_view'", TextView.class);
    }

    @Override
    public void unbind() {
        UploadFaceFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text_view = null;
    }
}
