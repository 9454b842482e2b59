/*
 * Shows a centered dialog with two texts and two buttons. showDialog builds an instance, stores
 * its strings in plain fields and shows it. configureDialog later writes those strings into the
 * bound views and sizes the window. The close button dismisses and then notifies the host's
 * SuccessCallback. The know button dismisses and copies copyText to the clipboard, showing a toast
 * either way and calling CopyHooks.onCopySucceeded only when the copy works.
 */
package com.caldelia.tggy.business.dialog;

import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.util.CopyHooks;

public class FemaleServiceDialogFragment extends BaseDialogFragment {
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.message)
    TextView tvMessage;
    /**
     * Looked up from the host in onAttach; null when no host matches, in which case close only
     * dismisses.
     */
    private SuccessCallback successCallback;

    /**
     * The names cross: contentText holds showDialog's message argument and feeds tvContent, while
     * messageText holds its content argument and feeds tvMessage.
     */
    String contentText;
    String copyText;
    String messageText;


    public static void showDialog(@NonNull FragmentManager fragmentManager, String message, String copy, String content) {
        createAndShow(fragmentManager, message, copy,content);
    }

    private static void createAndShow(@NonNull FragmentManager fragmentManager,String message, String copy, String content) {
        FemaleServiceDialogFragment dialog = new FemaleServiceDialogFragment();
        // An empty or null message leaves contentText null, so configureDialog skips tvContent and
        // the layout's own text stays.
        if(!TextUtils.isEmpty(message)){
            dialog.contentText = message;
        }
        dialog.copyText = copy;
        dialog.messageText = content;
        dialog.show(fragmentManager, FemaleServiceDialogFragment.class.getName());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_femail_service;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);

        if(!TextUtils.isEmpty(contentText)){
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(contentText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF61605F"));
            // The span runs from 0 to the full length with flags 0, so the whole text takes the
            // colour.
            stringBuilder.setSpan(colorSpan,0,contentText.length(),0);
            tvContent.setText(stringBuilder);
        }

        if(!TextUtils.isEmpty(messageText)){
            tvMessage.setText(messageText);
        }

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Leaves a 23dp margin on each side: on a 1080px-wide screen where dp2px(23) is 69,
            // the width is 1080 - 138 = 942.
            wlp.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(23.0F) * 2;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
        }
    }

    @OnClick(R.id.close)
    void close() {
        dismiss();
        if(successCallback!=null){
            successCallback.onSuccess();
        }
    }

    @OnClick(R.id.know)
    void copy(){
        dismiss();
        try{
            // Any exception from the clipboard write jumps to the failure toast, so
            // CopyHooks.onCopySucceeded runs only after a successful copy; the dialog is already
            // dismissed either way.
            ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null,copyText));
            ToastUtil.show("复制成功");
            CopyHooks.onCopySucceeded();
        }catch (Exception e){
            ToastUtil.show("复制失败");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        successCallback = findHostOfType(SuccessCallback.class);
    }

    interface SuccessCallback {
        void onSuccess();
    }

}
