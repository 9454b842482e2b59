package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.caldelia.tggy.R;

public class ItemInputView_ViewBinding implements Unbinder {
    private ItemInputView target;

    @UiThread
    public ItemInputView_ViewBinding(ItemInputView itemInputView) {
        this(itemInputView, itemInputView);
    }

    @UiThread
    public ItemInputView_ViewBinding(ItemInputView itemInputView, View view) {
        this.target = itemInputView;
        // Each lookup throws if the id is missing from the inflated layout or is not of the given
        // type.
        itemInputView.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        itemInputView.input = Utils.findRequiredViewAsType(view, R.id.input, "field 'input'", SwtichTextOrEditView.class);
        itemInputView.righttxt = Utils.findRequiredViewAsType(view, R.id.righttxt, "field 'righttxt'", TextView.class);
        itemInputView.rightImg = Utils.findRequiredViewAsType(view, R.id.rightimg, "field 'rightImg'", ImageView.class);
        itemInputView.backgroundView = Utils.findRequiredViewAsType(view, R.id.root_view, "field 'backgroundView'", ShapeRelativeLayout.class);
    }

    /**
     * unbind may run only once. A second call throws because target has already been cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ItemInputView itemInputView = this.target;
        if (itemInputView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the fields drops the references this binding set on the view.
        this.target = null;
        itemInputView.icon = null;
        itemInputView.input = null;
        itemInputView.righttxt = null;
        itemInputView.rightImg = null;
        itemInputView.backgroundView = null;
    }
}
