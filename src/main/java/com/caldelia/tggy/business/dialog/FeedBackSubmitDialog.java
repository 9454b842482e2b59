/*
 * Shows a centred, content-sized dialog with two ways out. The close icon calls onDismiss() and
 * the next button calls onChatRequested(), each after dismissing the dialog. The listener comes
 * from showFeedback and is kept in a public field.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

public class FeedBackSubmitDialog extends BaseDialogFragment {
    public FeedBackSubmitDialog.OnFeedbackListener listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_feedback_success;
    }

    public static void showFeedback(@NonNull FragmentManager fragmentManager, FeedBackSubmitDialog.OnFeedbackListener listener) {
        FeedBackSubmitDialog dialog = new FeedBackSubmitDialog();
        dialog.listener = listener;
        dialog.show(fragmentManager, FeedBackSubmitDialog.class.getName());
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // Makes the dialog wrap its content and sit in the middle of the screen; this is skipped
        // if the dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // The close icon is wired here by hand because the generated binding handles only
        // next_button.
        dialog.findViewById(R.id.close_dialog).setOnClickListener(view -> onCloseClicked(view));
    }

    private void onCloseClicked(View view) {
        // Both handlers dismiss before notifying. With a null listener they just close the dialog.
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @OnClick(R.id.next_button)
    void chat() {
        dismiss();
        if (listener != null) {
            listener.onChatRequested();
        }
    }

    public interface OnFeedbackListener {
        void onChatRequested();

        // 关闭.
        void onDismiss();
    }
}
