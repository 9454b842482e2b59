/*
 * Connects HomeSearchFemaleFragment to its inflated layout. The constructor looks up both
 * RangeSeekBars and the OK button in source, stores the bars in the fragment's fields and routes
 * OK clicks to ok_gradient_button. unbind undoes these steps in turn and then hands off to the
 * parent binding.
 */
package com.caldelia.tggy.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaygoo.widget.RangeSeekBar;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class HomeSearchFemaleFragment_ViewBinding extends BaseFragment_ViewBinding {
    private HomeSearchFemaleFragment target;

    private View okGradientButton;

    @UiThread
    public HomeSearchFemaleFragment_ViewBinding(HomeSearchFemaleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.height_range_seek_bar = Utils.findRequiredViewAsType(source, R.id.height_range_seek_bar, "field 'height_range_seek_bar'", RangeSeekBar.class);
        target.cup_range_seek_bar = Utils.findRequiredViewAsType(source, R.id.cup_range_seek_bar, "field 'cup_range_seek_bar'", RangeSeekBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
        okGradientButton = view;
        // This is a debounced listener, so clicks landing in quick succession run
        // ok_gradient_button only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ok_gradient_button();
            }
        });
    }

    @Override
    public void unbind() {
        HomeSearchFemaleFragment target = this.target;
        // Clearing target first makes any second unbind throw here instead of repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.height_range_seek_bar = null;
        target.cup_range_seek_bar = null;

        // Detaching the listener drops the anonymous handler, which holds a reference to the
        // fragment.
        okGradientButton.setOnClickListener(null);
        okGradientButton = null;

        super.unbind();
    }
}
