/*
 * Binds the dialog fragment's views from its root view and routes clicks on the submit button to
 * ok_gradient_button() through a debouncing listener. unbind reverses this by nulling every bound
 * field and removing the button listener; calling it a second time throws because target has
 * already been cleared.
 */
package com.caldelia.tggy.activity.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public final class UserEvaluateDialogFragment_ViewBinding implements Unbinder {
    private UserEvaluateDialogFragment target;

    @UiThread
    public UserEvaluateDialogFragment_ViewBinding(UserEvaluateDialogFragment target, View source) {
        this.target = target;

        // The findRequiredView calls throw if an id is missing from the layout, and the AsType and
        // castView variants also check the view's class.
        target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
        target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
        target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
        View view = Utils.findRequiredView(source, R.id.ok_gradient_button,
                "field 'ok_gradient_button' and method 'ok_gradient_button'");
        target.ok_gradient_button = Utils.castView(view,
                R.id.ok_gradient_button, "field 'ok_gradient_button'", NextButton.class);
        // The button view is kept separately so that unbind can detach its listener after the
        // fragment's field has been nulled.
        okButtonView = view;
        // DebouncingOnClickListener ignores clicks that follow closely after one it has just
        // handled, so rapid taps do not trigger duplicate submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ok_gradient_button();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserEvaluateDialogFragment fragment = this.target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields are nulled makes a repeated unbind fail at the check
        // above.
        this.target = null;

        fragment.avatar_image_view = null;
        fragment.nickname_text_view = null;
        fragment.vip_view = null;
        fragment.ok_gradient_button = null;
        fragment.recyclerView = null;
        fragment.ivClose = null;

        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }

    private View okButtonView;
}
