/*
 * Connects FemaleTimesActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the activity's package-private fields. It also routes taps on the pay button
 * to pay_button through a debouncing listener. unbind reverses this by clearing those fields and
 * the listener. The ids here are written out by hand rather than read from the activity's
 * @BindView annotations, so both places must be kept in step when a view is added or renamed.
 */
package com.caldelia.tggy.activity.ui.fragment.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.TitleBar;

public class FemaleTimesActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks bindings that are already released.
     */
    private FemaleTimesActivity target;

    /**
     * Kept only so unbind can detach the click listener from the pay button.
     */
    private View payButtonView;

    @UiThread
    public FemaleTimesActivity_ViewBinding(FemaleTimesActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FemaleTimesActivity_ViewBinding(final FemaleTimesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or of another type, and the quoted field name
        // appears in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
        target.remindCount = Utils.findRequiredViewAsType(source, R.id.remindCount, "field 'remindCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

        target.ivStarTag = Utils.findRequiredViewAsType(source, R.id.iv_start_tag, "field 'ivStarTag'" , ImageView.class);
        target.llHasCount = Utils.findRequiredViewAsType(source, R.id.ll_has_count, "field 'llHasCount'" , LinearLayout.class);
        target.llNotCount = Utils.findRequiredViewAsType(source, R.id.ll_not_count, "field 'llNotCount'" , LinearLayout.class);
        target.tvSubTitle  = Utils.findRequiredViewAsType(source, R.id.tv_sub_tips, "field 'tvSubTitle'" , TextView.class);
        target.scroll_layout  = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scroll_layout'" , NestedScrollView.class);

        target.ll_content_view  = Utils.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'" , LinearLayout.class);
        target.rl_bg  = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'" , RelativeLayout.class);






        View view = Utils.findRequiredView(source, R.id.pay_button, "method 'pay_button'");

        payButtonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call
        // pay_button twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay_button();
            }
        });



    }

    @CallSuper
    @Override
    public void unbind() {
        FemaleTimesActivity target = this.target;
        // A second call throws, because the first call set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBar = null;
        target.desc = null;
        target.remindCount = null;
        target.recyclerView = null;
        target.ivStarTag = null;
        target.llHasCount = null;
        target.llNotCount = null;
        target.tvSubTitle = null;
        target.scroll_layout = null;
        target.ll_content_view = null;
        target.rl_bg = null;


        payButtonView.setOnClickListener(null);
        payButtonView = null;


    }
}
