/*
 * Shows a centred tip with a message, a sub-message and one button, and tells a caller-supplied
 * callback how the tip closed. Both factories set the fields directly on a new instance before
 * calling show, and configureDialog then copies them into views looked up on the dialog. A button
 * tap dismisses and calls onDismiss, which a TipsDialogCallback maps to onConfirm. A cancel by
 * back press or outside tap reaches onClose through onCancel, and only for that subtype.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.view.widget.NextButton;

public class CommonTipsDialog extends BaseDialogFragment {
  private String message;
  private String subMessage;
  private String buttonText;
  /**
   * May be null, in which case the button only dismisses and a cancel reports nothing.
   */
  public TipsCallback callback;

  public static void showTips(@NonNull FragmentManager fm, String message, String subMessage, String buttonText,
      TipsCallback callback) {
    CommonTipsDialog dialog = new CommonTipsDialog();
    dialog.callback = callback;
    dialog.message = message;
    dialog.subMessage = subMessage;
    dialog.buttonText = buttonText;
    dialog.show(fm, CommonTipsDialog.class.getName());
  }

  /**
   * As showTips, for a callback that hears the button (onConfirm) and a close by back or outside
   * tap (onClose).
   */
  public static void show(@NonNull FragmentManager fm, String message, String subMessage, String buttonText,
      TipsDialogCallback callback) {
    // Widening the callback to TipsCallback keeps a single code path; the instanceof check in
    // onCancel recovers the subtype.
    showTips(fm, message, subMessage, buttonText, callback);
  }

  /**
   * Runs only on a cancel. A dismiss from the button does not pass through here, so a button close
   * calls onConfirm without onClose.
   */
  @Override public void onCancel(@NonNull DialogInterface dialog) {
    super.onCancel(dialog);
    if (callback instanceof TipsDialogCallback) {
      ((TipsDialogCallback) callback).onClose();
    }
  }

  @Override protected void configureDialog(@NonNull Dialog dialog) {
    super.configureDialog(dialog);
    Window window = dialog.getWindow();
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.gravity = Gravity.CENTER;
      window.setAttributes(layoutParams);
    }
    ((TextView) dialog.findViewById(R.id.message_text_view)).setText(message);
    ((TextView) dialog.findViewById(R.id.sub_message_text_view)).setText(subMessage);
    ((NextButton) dialog.findViewById(R.id.next_button)).text_view.setText(buttonText);
  }

  /**
   * Dismisses first and then notifies, so the callback runs while the dialog is already closing.
   */
  @OnClick(R.id.next_button) void chat() {
    dismiss();
    if (callback != null) {
      callback.onDismiss();
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.dialog_common_tips;
  }

  public interface TipsCallback {
    void onDismiss();
  }

  public interface TipsDialogCallback extends TipsCallback {
    void onConfirm();

    void onClose();

    @Override default void onDismiss() {
      onConfirm();
    }
  }
}
