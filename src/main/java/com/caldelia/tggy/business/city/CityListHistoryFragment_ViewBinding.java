/*
 * Binds the fragment's search view container from its layout with ButterKnife and clears it again
 * on unbind; the base class handles the remaining bindings.
 */
package com.caldelia.tggy.business.city;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class CityListHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CityListHistoryFragment fragment;

    @UiThread
    public CityListHistoryFragment_ViewBinding(CityListHistoryFragment fragment, View source) {
        super(fragment, source);

        this.fragment = fragment;
        fragment.cpSearchView = Utils.findRequiredViewAsType(source, R.id.cp_search_view, "field 'cpSearchView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final CityListHistoryFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.cpSearchView = null;

        super.unbind();
    }
}
