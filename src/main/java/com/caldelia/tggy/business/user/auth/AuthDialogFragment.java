/*
 * Shows a non-cancelable dialog whose content waits on a permission request. configureDialog calls
 * getConfirmRealityPermission with a loading indicator. By result code it reveals root_view (0),
 * starts FaceMainActivity and closes (1), or shows the server message and closes (any other code).
 * A failed request simply closes the dialog. Builder.show packs itself and an optional bundle into
 * the arguments, and readArguments reads them back. Ok opens MyImagesFragment, cancel only closes,
 * and each dismiss() then notifies a host implementing OnDismissListener, found in onAttach.
 */
package com.caldelia.tggy.business.user.auth;

import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;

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
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.user.face.FaceMainActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.user.GetConfirmRealityPermissionResponse;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class AuthDialogFragment extends BaseDialogFragment {
    private static final String ARG_BUILDER = "builder";
    private static final String ARG_BUNDLE = "bundle";

    /**
     * Restored from the arguments in readArguments; it carries only the where string.
     */
    private Builder builder;
    private Bundle contentBundle;
    /**
     * Filled in onAttach; it stays null when no host implements the interface, and dismiss()
     * checks for that.
     */
    private OnDismissListener dismissCallback;

    @BindView(R.id.root_view)
    View root_view;

    @Override
    protected int getLayoutResId() {
        return R.layout.auth_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // With back-press and outside-touch cancelling both disabled, the dialog closes only
        // through the request outcome or the two buttons.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        requestWithLoading(1,
                eventBus.userApi.getConfirmRealityPermission(), new ResponseCallback<GetConfirmRealityPermissionResponse>() {

                    @Override
                    public void onError(Throwable throwable, RequestError error) {
                        dismiss();
                    }

                    @Override
                    public Class<GetConfirmRealityPermissionResponse> getResponseClass() {
                        return GetConfirmRealityPermissionResponse.class;
                    }

                    @Override
                    public void onSuccess(GetConfirmRealityPermissionResponse response) {
                        // Result 0 is the only case that leaves the dialog open; it shows
                        // root_view and then waits for ok or cancel. Result 5, for example, falls
                        // to default: the server message is toasted and the dialog closes.
                        int result = response.data.result;
                        switch (result) {
                            case 0:
                                root_view.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                // 去人脸认证
                                Intent intent = new Intent(hostContext, FaceMainActivity.class);
                                startActivity(intent);
                                dismiss();
                                break;
                            default:
                                ToastUtil.show(response.msg);
                                dismiss();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        // Both keys are required. Builder.show always supplies both and substitutes Bundle.EMPTY
        // for a null bundle, so this check passes for dialogs it creates.
        checkRequiredArguments(arguments, ARG_BUILDER, ARG_BUNDLE);
        builder = (Builder) arguments.getSerializable(ARG_BUILDER);
        contentBundle = arguments.getBundle(ARG_BUNDLE);
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        // The navigation starts from this fragment before dismiss() runs, so the listener is
        // notified after the new screen is requested.
        FragmentNavigator.startFromFragment(this, MyImagesFragment.createIntent(0));
        dismiss();
    }

    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The listener fires after super.dismiss() on every call to this method, including the
        // calls from the request's error and success paths.
        super.dismiss();
        if (this.dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        dismissCallback = findHostOfType(OnDismissListener.class);
    }

    /**
     * Implemented by a host that wants to know when the dialog closes. findHostOfType looks it up,
     * so nothing is registered explicitly.
     */
    public interface OnDismissListener {
        void onDismissed();
    }

    /**
     * Serializable so the builder itself can travel in the fragment arguments under ARG_BUILDER.
     */
    public static final class Builder implements Serializable {
        public final String where;

        private Builder(@NonNull String where) {
            this.where = where;
        }

        public static Builder create(@NonNull String where) {
            return new Builder(where);
        }

        public AuthDialogFragment show(@NonNull FragmentManager fm, @Nullable Bundle args) {
            AuthDialogFragment dialog = new AuthDialogFragment();
            Bundle dialogArgs = new Bundle();
            dialogArgs.putSerializable(ARG_BUILDER, this);
            // A null bundle is replaced by Bundle.EMPTY so that ARG_BUNDLE is always present for
            // checkRequiredArguments.
            dialogArgs.putBundle(ARG_BUNDLE, args == null ? Bundle.EMPTY : args);
            dialog.setArguments(dialogArgs);
            dialog.show(fm, AuthDialogFragment.class.getName());
            return dialog;
        }
    }
}
