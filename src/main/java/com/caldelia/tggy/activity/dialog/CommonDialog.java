/*
 * Shows a confirm-style prompt as a DialogFragment with a centered message, an optional close
 * button and a next button, reporting the tapped button through ActionListener. Every static entry
 * point ends in show2, showNoCloseButton or showWithCancelable, which fill fields on a new
 * instance before showing it with the class's simple name as tag; configureDialog later copies
 * those fields into the bound views and window. Both buttons dismiss with state loss allowed
 * before calling the listener, which may be null. Several methods are alternate names that forward
 * unchanged to another entry point.
 */
package com.caldelia.tggy.activity.dialog;

import com.business.util.AppUtil;
import com.business.util.DensityUtil;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CommonDialog extends RootDialogFragment {
    @BindView(R.id.center_message)
    TextView centerMessage;
    @BindView(R.id.close)
    NextButton close;
    @BindView(R.id.next_button)
    NextButton nextButton;
    @Nullable
    private ActionListener listener;
    private String message;
    private String closeText;
    private String nextText;
    private boolean useGrayCloseText = true;
    /**
     * Only takes effect when closeText is empty; a non-empty closeText still shows the button.
     */
    private boolean hideCloseButton = false;
    /**
     * Applied both to the underlying Dialog and to the fragment in configureDialog, which blocks
     * back-press and outside-touch cancelling when false.
     */
    private boolean cancelable = true;

    /**
     * 显示不带取消按钮的对话框
     */
    public static void showNoCloseButton(FragmentManager fragmentManager,
                                         ActionListener listener,
                                         String message,
                                         String nextText) {
        CommonDialog dialog = new CommonDialog();
        dialog.listener = listener;
        dialog.message = message;
        dialog.nextText = nextText;
        dialog.hideCloseButton = true;
        dialog.show(fragmentManager, CommonDialog.class.getSimpleName());
    }

    /**
     * 显示带有可自定义按钮文本的提示框
     */
    public static void show2(FragmentManager fragmentManager,
                             ActionListener listener,
                             String message,
                             String closeText,
                             String nextText,
                             boolean useGrayCloseText) {
        CommonDialog dialog = new CommonDialog();
        dialog.listener = listener;
        dialog.message = message;
        dialog.closeText = closeText;
        dialog.nextText = nextText;
        dialog.useGrayCloseText = useGrayCloseText;

        dialog.show(fragmentManager, CommonDialog.class.getSimpleName());
    }

    /**
     * 确认对话框
     */
    public static void showConfirm(FragmentManager fragmentManager,
                                   ActionListener listener,
                                   String message,
                                   String nextText) {
        // Passes a null closeText with hideCloseButton left false, so the close button stays
        // visible with whatever text the layout gives it, in gray.
        showWithTexts(fragmentManager, listener, message, null, nextText);
    }

    public static void showWithCancelable(FragmentManager fragmentManager,
                                          ActionListener listener,
                                          String message,
                                          String closeText,
                                          String nextText,
                                          boolean useGrayCloseText,
                                          boolean cancelable) {
        CommonDialog dialog = new CommonDialog();
        dialog.listener = listener;
        dialog.message = message;
        dialog.closeText = closeText;
        dialog.nextText = nextText;
        dialog.useGrayCloseText = useGrayCloseText;
        dialog.cancelable = cancelable;

        dialog.show(fragmentManager, CommonDialog.class.getSimpleName());
    }

    public static void showCancel(FragmentManager fragmentManager,
                                  ActionListener listener,
                                  String message,
                                  String nextText) {
        // Fixes the close text to a literal cancel label and the gray close color.
        show2(fragmentManager, listener, message, "取消", nextText, true);
    }

    public static void showWithTexts(FragmentManager fragmentManager,
                                     ActionListener listener,
                                     String message,
                                     String closeText,
                                     String nextText) {
        show2(fragmentManager, listener, message, closeText, nextText, true);
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Same sizing as the alert dialog: screen width minus two 23 dp margins.
            lp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(23) * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        centerMessage.setText(message);
        // An empty closeText keeps the layout's own label unless hideCloseButton is set; the next
        // button is never hidden here, and an empty nextText just keeps its default label.
        if (!TextUtils.isEmpty(closeText)) {
            close.text_view.setText(closeText);
        } else {
            if (hideCloseButton) {
                close.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(nextText)) {
            nextButton.text_view.setText(nextText);
        }
        // Every entry point except show2, the six-argument showConfirm and showWithCancelable
        // fixes useGrayCloseText to true, giving the gray color.
        close.text_view.setTextColor(AppUtil.getColor(useGrayCloseText ? R.color.color_828282 : R.color.app_common_bg_color));

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    @OnClick(R.id.close)
    void close() {
        // Dismissing with state loss allowed avoids the exception a plain dismiss would throw
        // after the host has saved its state.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.close();
        }
    }

    @OnClick(R.id.next_button)
    void next() {
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.next();
        }
    }

    /**
     * next() is fired by the next button and close() by the close button; nothing in this class
     * calls either on a back-press or outside-touch cancel.
     */
    public interface ActionListener {
        void next();

        void close();
    }

    /** {@link ActionListener} under the name the broadcast and album screens use. */
    public interface CommonDialogListener extends ActionListener {
    }

    /** {@link #showConfirm(FragmentManager, ActionListener, String, String)} under its short name. */
    public static void show(FragmentManager fragmentManager, ActionListener listener, String message, String nextText) {
        showConfirm(fragmentManager, listener, message, nextText);
    }

    /** {@link #show2} under the name the album screens use. */
    public static void showConfirm(FragmentManager fragmentManager, ActionListener listener, String message,
                                   String closeText, String nextText, boolean useGrayCloseText) {
        show2(fragmentManager, listener, message, closeText, nextText, useGrayCloseText);
    }
}
