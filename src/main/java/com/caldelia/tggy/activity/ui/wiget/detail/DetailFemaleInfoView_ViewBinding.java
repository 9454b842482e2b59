/*
 * Connects DetailFemaleInfoView's fields to views found by id and routes taps on the follow
 * container to follower(). unbind undoes this, nulling the fields and removing the listener.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class DetailFemaleInfoView_ViewBinding implements Unbinder {
    private DetailFemaleInfoView target;

    /**
     * Kept so unbind can remove the click listener after target.gz_ll is cleared.
     */
    private View followView;

    @UiThread
    public DetailFemaleInfoView_ViewBinding(DetailFemaleInfoView target) {
        // Uses the view itself as the source to search for child ids.
        this(target,target);
    }

    @UiThread
    public DetailFemaleInfoView_ViewBinding(DetailFemaleInfoView target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout and fields must match.
        target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rv_basic_info, "field 'rvInfo'", RecyclerView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.gztxt, "field 'textView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.gzimg, "field 'imageView'", ImageView.class);

        // gz_ll is both a bound field and the click source for follower().
        View view = Utils.findRequiredView(source, R.id.gz_ll, "field 'gz_ll' and method 'follower'");
        target.gz_ll = view;
        followView = view;
        // The debouncing listener drops rapid repeat clicks, which limits duplicate follow
        // requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.follower();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailFemaleInfoView target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvInfo = null;
        target.textView = null;
        target.imageView = null;
        target.gz_ll = null;
        followView.setOnClickListener(null);
        followView = null;
    }
}
