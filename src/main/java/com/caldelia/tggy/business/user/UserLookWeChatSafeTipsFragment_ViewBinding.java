/*
 * Generated ButterKnife binding that assigns tvTips from the view with id tv_tips and clears it
 * again, on top of the base fragment binding.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class UserLookWeChatSafeTipsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private UserLookWeChatSafeTipsFragment fragment;

    @UiThread
    public UserLookWeChatSafeTipsFragment_ViewBinding(UserLookWeChatSafeTipsFragment fragment, View view) {
        super(fragment, view);
        this.fragment = fragment;
        // findRequiredViewAsType throws if the view is missing or is not a TextView.
        fragment.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        UserLookWeChatSafeTipsFragment fragment = this.fragment;
        // A second unbind throws, because the fragment reference is nulled on the first.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.tvTips = null;
        // The base binding is released after this class's own field.
        super.unbind();
    }
}
