/*
 * Connects HomeFragment to its layout. After the base binding, it fills cityView, sexlogoView and
 * searchImagIconView from the inflated source with a type check. unbind clears those three fields
 * and then calls the base unbind. A second unbind throws IllegalStateException.
 */
package com.caldelia.tggy.business.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // class.
        target.cityView = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityView'", TextView.class);
        target.sexlogoView = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogoView'", ImageView.class);
        target.searchImagIconView = Utils.findRequiredViewAsType(source, R.id.search_imag_icon, "field 'searchImagIconView'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cityView = null;
        target.sexlogoView = null;
        target.searchImagIconView = null;

        // The base bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
