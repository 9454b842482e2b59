/*
 * Connects SelecteInfoPickerDialog to its layout. The constructor fills the wheelView and tvTitle
 * fields and sends tv_ok clicks through a debouncing listener to onOk. unbind clears those fields
 * and the listener, and throws if it is called a second time.
 */
package com.caldelia.tggy.business.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.caldelia.tggy.R;

public class SelecteInfoPickerDialog_ViewBinding implements Unbinder {
    private SelecteInfoPickerDialog target;

    private View okView;

    @UiThread
    public SelecteInfoPickerDialog_ViewBinding(final SelecteInfoPickerDialog fragment, View source) {
        this.target = fragment;

        // Each lookup throws if its id is missing, or if the view is not of the requested class.
        fragment.wheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // Debouncing drops a second tap on OK that arrives before the first has been handled.
        okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onOk'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                fragment.onOk();
            }
        });
    }

    /**
     * Subclasses that override unbind must call super so these references are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelecteInfoPickerDialog fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        fragment.wheelView = null;
        fragment.tvTitle = null;

        okView.setOnClickListener(null);
        this.okView = null;
    }
}
