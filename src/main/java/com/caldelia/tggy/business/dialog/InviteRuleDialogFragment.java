/*
 * Shows a full-width, centered dialog whose single text view displays a rule text, with a close
 * button that dismisses and then notifies the host's SuccessCallback. Both public entry points go
 * through createAndShow, which stores the rule and extra strings in fields before showing.
 * configureDialog writes the rule into tvContent and sizes the window.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import org.jetbrains.annotations.NotNull;

public class InviteRuleDialogFragment extends BaseDialogFragment {
    @BindView(R.id.content)
    TextView tvContent;
    private SuccessCallback successCallback;

    String ruleText;
    String extraText;


    /**
     * Passes empty extra and text, so this behaves as show(fragmentManager, ruleText, "", "").
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, String ruleText) {
        createAndShow(fragmentManager, ruleText, "", "",R.drawable.pic_rzzx_tp_n,true,2);
    }

    public static void show(@NonNull FragmentManager fragmentManager, String ruleText, String extra, String text) {
        createAndShow(fragmentManager, ruleText, extra, text, R.drawable.pic_rzzx_tp_n, true, 2);
    }

    private static void createAndShow(@NonNull FragmentManager fragmentManager,String ruleText, String extra, String text,
                                      int topPic, boolean showInvite, int cancelType) {
        InviteRuleDialogFragment dialog = new InviteRuleDialogFragment();
        // An empty or null ruleText leaves the field null, and setText(null) in configureDialog
        // then shows empty text.
        if(!TextUtils.isEmpty(ruleText)){
            dialog.ruleText = ruleText;
        }
        dialog.extraText = extra;
        dialog.show(fragmentManager, InviteRuleDialogFragment.class.getName());
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.layout_invite_rules;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        tvContent.setText(ruleText);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.CENTER;
            window.setAttributes(wlp);
        }
    }

    @OnClick(R.id.close)
    void close() {
        // Dismisses before calling back, so the dialog is already closing when the host's
        // onSuccess runs.
        dismiss();
        if(successCallback!=null){
            successCallback.onSuccess();
        }
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Null when the host does not implement SuccessCallback; close then only dismisses.
        successCallback = findHostOfType(SuccessCallback.class);
    }

    interface SuccessCallback {
        void onSuccess();
    }

}
