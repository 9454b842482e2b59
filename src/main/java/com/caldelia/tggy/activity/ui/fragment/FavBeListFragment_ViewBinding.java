/*
 * Looks up the four views that FavBeListFragment uses by their layout ids and stores them in its
 * fields; unbind clears them again. A missing view, or one of the wrong type, makes binding fail
 * at once.
 */
package com.caldelia.tggy.activity.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.view.widget.TitleBar;

public class FavBeListFragment_ViewBinding implements Unbinder {
    private FavBeListFragment target;

    @UiThread
    public FavBeListFragment_ViewBinding(FavBeListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // llEmpty is bound as a plain View with no type check, because the fragment only toggles
        // its visibility.
        target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.sgrefreshlayout = Utils.findRequiredViewAsType(source, R.id.sgrefreshlayout, "field 'sgrefreshlayout'", SgRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavBeListFragment target = this.target;
        // Bindings can be cleared only once; calling unbind again throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llEmpty = null;
        target.title_bar = null;
        target.sgrefreshlayout = null;
    }
}
