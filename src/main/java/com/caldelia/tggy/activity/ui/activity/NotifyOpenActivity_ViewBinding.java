/*
 * Looks up NotifyOpenActivity's title bar and its six toggle views and stores them in its fields,
 * and sends taps on the message tips view to messageTips. The constructor must run after the
 * layout is set. unbind clears the fields and the listener, and a second call throws.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.CheckItemView;
import com.caldelia.tggy.view.widget.TitleBar;

public class NotifyOpenActivity_ViewBinding implements Unbinder {
    private NotifyOpenActivity target;

    /**
     * Only the message tips view is kept here, since it has a click method but no field on the
     * activity, and unbind needs it to remove the listener.
     */
    private View messageTipsView;

    @UiThread
    public NotifyOpenActivity_ViewBinding(NotifyOpenActivity target) {
        // The decor view is the search root, so every required id must be in the activity's
        // current layout or the lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotifyOpenActivity_ViewBinding(final NotifyOpenActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.chatSimpleItemView = Utils.findRequiredViewAsType(source, R.id.chat_simple_item_view, "field 'chatSimpleItemView'", CheckItemView.class);
        target.tcdtSimpleItemView = Utils.findRequiredViewAsType(source, R.id.tcdt_simple_item_view, "field 'tcdtSimpleItemView'", CheckItemView.class);
        target.xtxxSimpleItemView = Utils.findRequiredViewAsType(source, R.id.xtxx_simple_item_view, "field 'xtxxSimpleItemView'", CheckItemView.class);
        target.sytxSimpleItemView = Utils.findRequiredViewAsType(source, R.id.sytx_simple_item_view, "field 'sytxSimpleItemView'", CheckItemView.class);
        target.sklwSimpleItemView = Utils.findRequiredViewAsType(source, R.id.sklw_simple_item_view, "field 'sklwSimpleItemView'", CheckItemView.class);
        target.bmtzSimpleItemView = Utils.findRequiredViewAsType(source, R.id.bmtz_simple_item_view, "field 'bmtzSimpleItemView'", CheckItemView.class);
        View messageTips;
        // The tips view is found but not cast, since only its click is used.
        messageTips = Utils.findRequiredView(source, R.id.message_tips, "method 'messageTips'");
        messageTipsView = messageTips;
        // The listener is debounced, so a rapid burst of taps can add less than one per tap to the
        // 20-tap counter in messageTips.
        messageTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.messageTips();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotifyOpenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeat unbind fail at the
        // check above.
        this.target = null;

        target.titleBar = null;
        target.chatSimpleItemView = null;
        target.tcdtSimpleItemView = null;
        target.xtxxSimpleItemView = null;
        target.sytxSimpleItemView = null;
        target.sklwSimpleItemView = null;
        target.bmtzSimpleItemView = null;

        messageTipsView.setOnClickListener(null);
        messageTipsView = null;
    }
}
