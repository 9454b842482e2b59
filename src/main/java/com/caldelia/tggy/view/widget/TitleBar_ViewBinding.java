/*
 * Fills TitleBar's public view fields by id when bound and empties them on unbind.
 * ButterKnife.bind finds this class by its name, the target class name plus _ViewBinding.
 */
package com.caldelia.tggy.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class TitleBar_ViewBinding implements Unbinder {
    private TitleBar target;

    @UiThread
    public TitleBar_ViewBinding(TitleBar target) {
        // The bar is its own root view, so the ids are searched under it.
        this(target, target);
    }

    @UiThread
    public TitleBar_ViewBinding(TitleBar target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout or the view has the
        // wrong type. The quoted text names the field in that error.
        target.center_text_view = Utils.findRequiredViewAsType(source, R.id.center_text_view, "field 'center_text_view'", TextView.class);
        target.left_text_view = Utils.findRequiredViewAsType(source, R.id.left_text_view, "field 'left_text_view'", TextView.class);
        target.right_text_view = Utils.findRequiredViewAsType(source, R.id.right_text_view, "field 'right_text_view'", TextView.class);
        target.right_2_text_view = Utils.findRequiredViewAsType(source, R.id.right_2_text_view, "field 'right_2_text_view'", TextView.class);
        target.title_divider_view = Utils.findRequiredView(source, R.id.title_divider_view, "field 'title_divider_view'");
        target.search_view = Utils.findRequiredView(source, R.id.search_view, "field 'search_view'");
        target.search_text_view = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'search_text_view'", TextView.class);
        target.rightImgView = Utils.findRequiredViewAsType(source, R.id.right_img_view, "field 'rightImgView'", ImageView.class);
        target.right2ImgView = Utils.findRequiredViewAsType(source, R.id.right_2_img_view, "field 'right2ImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TitleBar target = this.target;
        // A second unbind throws, because the first call clears target before the fields are
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fields are null, so calling the TitleBar setters would throw
        // NullPointerException.
        target.center_text_view = null;
        target.left_text_view = null;
        target.right_text_view = null;
        target.right_2_text_view = null;
        target.title_divider_view = null;
        target.search_view = null;
        target.search_text_view = null;
        target.rightImgView = null;
        target.right2ImgView = null;
    }
}
