/*
 * Shows a plain Dialog with a centered message and up to two NextButton actions, sized to the
 * screen width less a side margin. The static show method stores the listener, texts and
 * cancelable flag on a new instance and shows it; setupViews then copies them into the bound views
 * and hides any button whose text is empty. Both buttons and a back or outside-touch cancel
 * dismiss the dialog after calling the matching ActionListener method, so a cancel reaches the
 * caller as close.
 */
package com.caldelia.tggy.activity.dialog;

import com.business.util.AppUtil;
import com.business.util.DensityUtil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

public class CommonAlertDialog extends BaseCommonDialog {
    @BindView(R.id.center_message)
    TextView centerMessage;
    @BindView(R.id.close)
    NextButton close;
    @BindView(R.id.next_button)
    NextButton nextButton;
    private CommonDialog.ActionListener listener;
    private String message;
    private String closeText;
    private String nextText;
    /**
     * Nothing in this class assigns it after the declaration, so the close text always takes the
     * gray color.
     */
    private boolean useGrayCloseText = true;
    private boolean cancelable = true;

    public CommonAlertDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * The listener is called without a null check on every close, next or cancel, so callers must
     * pass one; confirmString labels the next button and cancelString the close button.
     */
    public static void show(Activity context, CommonDialog.ActionListener listener, String message, String confirmString, String cancelString, boolean cancelable) {
        CommonAlertDialog commonDialog = new CommonAlertDialog(context);
        commonDialog.listener = listener;
        commonDialog.message = message;
        commonDialog.closeText = cancelString;
        commonDialog.nextText = confirmString;
        commonDialog.cancelable = cancelable;
        commonDialog.show();
    }

    private void onCancel(DialogInterface dialog) {
        listener.close();
        dismiss();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Leaves a 23 dp margin on each side; if dp2px(23) returns 69 on a 1080-pixel-wide
            // screen, the width is 1080 - 138 = 942 pixels.
            lp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(23) * 2;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }

        centerMessage.setText(message);
        if (!TextUtils.isEmpty(closeText)) {
            close.text_view.setText(closeText);
        } else {
            close.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(nextText)) {
            nextButton.text_view.setText(nextText);
        } else {
            nextButton.setVisibility(View.GONE);
        }
        close.text_view.setTextColor(AppUtil.getColor(useGrayCloseText ? R.color.color_828282 : R.color.app_common_bg_color));

        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setOnCancelListener(this::onCancel);
    }

    @OnClick(R.id.close)
    void close() {
        listener.close();
        dismiss();
    }

    @OnClick(R.id.next_button)
    void next() {
        listener.next();
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }
}
