/*
 * Non-cancelable dialog that asks the server for the confirm-reality permission and acts on the
 * answer. A Builder carries the caller's where tag and an optional bundle into the fragment
 * arguments, and parseArguments reads both back. When the dialog is set up it sends the request.
 * Result 0 shows root_view, result 1 opens FaceMainActivity, and any other result or a failure
 * closes the dialog. Every close through dismiss() also notifies the host's OnDismissListener, if
 * one was found when the fragment attached.
 */
package com.caldelia.tggy.business.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.business.face.FaceMainActivity;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;

import java.io.Serializable;

public final class AuthDialogFragment extends BaseDialogFragment {
    private static final String ARG_BUILDER_KEY = "builder";
    private static final String ARG_BUNDLE_KEY = "bundle";

    /**
     * The Builder is Serializable because show() stores the instance itself in the arguments
     * bundle.
     */
    public static final class Builder implements Serializable {
        public final String where; // 哪里的点击

        private Builder(@NonNull String where) {
            this.where = where;
        }

        public static Builder create(@NonNull String where) {
            return new Builder(where);
        }

        public AuthDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
            AuthDialogFragment dialogFragment = new AuthDialogFragment();

            Bundle arguments = new Bundle();
            arguments.putSerializable(ARG_BUILDER_KEY, this);
            // A null caller bundle becomes Bundle.EMPTY, so a Bundle is always stored under
            // ARG_BUNDLE_KEY.
            arguments.putBundle(ARG_BUNDLE_KEY, bundle == null ? Bundle.EMPTY : bundle);
            dialogFragment.setArguments(arguments);

            // The class name serves as the fragment tag.
            dialogFragment.show(fragmentManager, AuthDialogFragment.class.getName());

            return dialogFragment;
        }
    }

    private Builder builder;
    private Bundle bundle;
    private OnDismissListener dismissListener;

    @BindView(R.id.root_view)
    View root_view;

    @Override
    protected int getLayoutId() {
        return R.layout.auth_dialog_fragment;
    }

    @Override
    protected void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments(arguments);

        checkArguments(arguments, ARG_BUILDER_KEY, ARG_BUNDLE_KEY);

        builder = (Builder)arguments.getSerializable(ARG_BUILDER_KEY);
        bundle = arguments.getBundle(ARG_BUNDLE_KEY);
    }


    @Override
    protected void setupDialog(@NonNull Dialog dialog) {
        super.setupDialog(dialog);

        // Back presses and outside touches are both blocked, so leaving depends on the request
        // outcome or the two buttons.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);



        // A failed request closes the dialog without a message. The completion and subscription
        // callbacks do nothing.
        request(api.user.getConfirmRealityPermission(),
                1,
                response -> {
                    // For example, result 0 reveals root_view, and result 1 launches the face
                    // activity and closes. Result 2, or any other value, toasts response.msg and
                    // closes.
                    switch (response.data.result) {
                        case 0:
                            root_view.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            startActivity(new Intent(context, FaceMainActivity.class));
                            dismiss();
                            break;
                        default:
                            ToastHelper.toaster.show(context, response.msg);
                            dismiss();
                            break;
                    }
                },
                e -> dismiss(),
                () -> {},
                d -> {});
    }

    @Override
    public void dismiss() {
        // super.dismiss() runs before the listener is told. The listener fires on each dismiss()
        // call, including the ones from the request outcome and the ok button.
        super.dismiss();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is looked up again on each attach. dismiss() skips it when it is null.
        dismissListener = findListener(OnDismissListener.class);
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        // Opens MyImagesFragment through the shared navigator, then closes this dialog.
        FragmentNavigator.navigator.navigate(this,
                MyImagesFragment.createIntent(0));

        dismiss();
    }

    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        dismiss();
    }

    /**
     * Implemented by whichever host findListener resolves; called after each dismiss().
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
