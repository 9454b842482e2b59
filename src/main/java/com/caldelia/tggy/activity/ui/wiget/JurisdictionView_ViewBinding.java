package com.caldelia.tggy.activity.ui.wiget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class JurisdictionView_ViewBinding implements Unbinder {
    private JurisdictionView target;
    private View viewRightArrow;
    private View viewOpenView;

    @UiThread
    public JurisdictionView_ViewBinding(JurisdictionView jurisdictionView) {
        this(jurisdictionView, jurisdictionView);
    }

    @UiThread
    public JurisdictionView_ViewBinding(final JurisdictionView jurisdictionView, View view) {
        this.target = jurisdictionView;
        // The arrow is bound both as a field and as a click target for open().
        View arrowView = Utils.findRequiredView(view, R.id.right_arrow, "field 'rightArrow' and method 'open'");
        jurisdictionView.rightArrow = Utils.castView(arrowView, R.id.right_arrow, "field 'rightArrow'", ImageView.class);
        this.viewRightArrow = arrowView;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled.
        arrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                jurisdictionView.open();
            }
        });
        View openButton = Utils.findRequiredView(view, R.id.open_view, "field 'openView' and method 'open'");
        jurisdictionView.openView = Utils.castView(openButton, R.id.open_view, "field 'openView'", TextView.class);
        this.viewOpenView = openButton;
        openButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                jurisdictionView.open();
            }
        });
        jurisdictionView.subname = Utils.findRequiredViewAsType(view, R.id.subname, "field 'subname'", TextView.class);
        jurisdictionView.titleName = Utils.findRequiredViewAsType(view, R.id.titleName, "field 'titleName'", TextView.class);
    }

    /**
     * A second unbind throws. Click listeners are removed as well as fields, so the view no longer
     * calls open().
     */
    @Override
    @CallSuper
    public void unbind() {
        JurisdictionView jurisdictionView = this.target;
        if (jurisdictionView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        jurisdictionView.rightArrow = null;
        jurisdictionView.openView = null;
        jurisdictionView.subname = null;
        jurisdictionView.titleName = null;
        this.viewRightArrow.setOnClickListener(null);
        this.viewRightArrow = null;
        this.viewOpenView.setOnClickListener(null);
        this.viewOpenView = null;
    }
}
