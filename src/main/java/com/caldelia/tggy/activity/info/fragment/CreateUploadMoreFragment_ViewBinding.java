/*
 * Connects three bound fields of CreateUploadMoreFragment to views in its inflated layout, after
 * the base binding has filled the inherited ones.
 */
package com.caldelia.tggy.activity.info.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class CreateUploadMoreFragment_ViewBinding extends CreateBaseFragment_ViewBinding {
    private CreateUploadMoreFragment target6;

    @UiThread
    public CreateUploadMoreFragment_ViewBinding(CreateUploadMoreFragment target6, View view) {
        super(target6, view);
        this.target6 = target6;

        target6.llTags = Utils.findRequiredViewAsType(view, R.id.llTags, "field 'llTags'", LinearLayout.class);
        target6.bottomBack = Utils.findRequiredViewAsType(view, R.id.bottom_back, "field 'bottomBack'", ImageView.class);
        target6.llBottom = Utils.findRequiredView(view, R.id.llBottom, "field 'llBottom'");
    }

    /**
     * Clears this class's fields before super.unbind releases the inherited ones; a second call
     * throws IllegalStateException because the target is already null.
     */
    @Override
    public void unbind() {
        CreateUploadMoreFragment target6 = this.target6;
        if (target6 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target6 = null;

            target6.llTags = null;
            target6.bottomBack = null;
            target6.llBottom = null;

            super.unbind();
        }
    }
}
