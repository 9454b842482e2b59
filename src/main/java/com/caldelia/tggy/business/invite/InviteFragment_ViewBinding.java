/*
 * Binds InviteFragment's add_view: it finds the required view, stores it in the fragment and
 * routes its clicks to add_view(). Unbind undoes this, then lets the base binding clear the
 * inherited views.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class InviteFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
    private InviteFragment target;

    /**
     * Kept separately so unbind can remove the listener after the fragment field is nulled.
     */
    private View addViewRef;

    @UiThread
    public InviteFragment_ViewBinding(final InviteFragment target, View source) {
        super(target, source);
        this.target = target;

        // Throws with a message naming the field and method when the layout has no add_view.
        View addView = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'add_view'");
        target.addView = addView;
        addViewRef = addView;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled.
        addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.add_view();
            }
        });
    }

    @Override
    public void unbind() {
        InviteFragment target = this.target;
        // Calling unbind a second time throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addView = null;

        addViewRef.setOnClickListener(null);
        addViewRef = null;

        super.unbind();
    }
}
