/*
 * Shows a loading dialog on a transparent background with an optional message. showLoading stores
 * the outside-touch flag in the argument bundle under "name", and the matching ARouter injector
 * copies it into canceledOnTouchOutside. configureDialog then applies the flag to the Dialog,
 * while the cancelable setting goes straight to the fragment.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

public final class LoadingDialogFragment extends RootDialogFragment {

    @BindView(R.id.text_view)
    TextView text_view;

    @Autowired(name = "name")
    boolean canceledOnTouchOutside;

    public static LoadingDialogFragment showLoading(@NonNull FragmentManager fragmentManager, boolean canceledOnTouchOutside, boolean cancelable) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("name", canceledOnTouchOutside);
        fragment.setArguments(arguments);
        fragment.setCancelable(cancelable);
        // The tag is the class name, so a caller can find this fragment in the manager by that
        // tag.
        fragment.show(fragmentManager, LoadingDialogFragment.class.getName());
        return fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);

        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
    /**
     * A null message hides the label with GONE, and any other string, including an empty one,
     * shows it. text_view must already be bound.
     */
    public void setMessage(@Nullable String message) {
        text_view.setVisibility(message == null ? View.GONE : View.VISIBLE);
        text_view.setText(message);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    protected boolean isTransparentBackground() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_dialog_fragment;
    }
}
