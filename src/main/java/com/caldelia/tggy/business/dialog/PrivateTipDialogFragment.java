/*
 * Shows a tip dialog with a single confirm button. In onAttach it looks up a PrivateTipListener
 * from its host. A click closes the dialog when there is no listener or when onConfirm returns
 * true, and leaves it open when onConfirm returns false. configureDialog adds nothing beyond the
 * base class.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public final class PrivateTipDialogFragment extends BaseDialogFragment {

    private static final String commentResponseKey = "get_comment_response";
    private static final String dataKey = "data";


    private PrivateTipListener listener;



    public static void show(@NonNull FragmentManager manager) {

        new PrivateTipDialogFragment()
                .show(manager, PrivateTipDialogFragment.class.getName());
    }


    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
    }



    @OnClick(R.id.bind_view)
    void bind() {
        if (null != listener){
            if (listener.onConfirm()) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        // Re-read on every attach, and a null result makes the button dismiss unconditionally.
        listener = findHostOfType(PrivateTipDialogFragment.PrivateTipListener.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.privavte_tip_dialog_fragment;
    }


    public interface PrivateTipListener {

        boolean onConfirm();

    }

}
