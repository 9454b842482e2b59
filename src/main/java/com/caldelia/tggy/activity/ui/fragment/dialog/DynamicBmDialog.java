/*
 * Shows a one-off tip dialog. show4 opens it unless another instance is up or a stored boolean
 * preference says not to remind again. The not_remind box starts selected and each tap toggles it.
 * Every dismiss path writes TRUE to that preference while the box is still selected, and resets
 * the static isShowing flag. The chat button hands the stored invite to the listener before
 * closing.
 */
package com.caldelia.tggy.activity.ui.fragment.dialog;

import com.business.util.SpUtil;
import com.business.util.DensityUtil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.DynamicItemView;
import com.caldelia.tggy.net.response.broadcast.InviteData;

public class DynamicBmDialog extends RootDialogFragment {
    @BindView(R.id.not_remind)
    @Nullable
    ImageView notRemind;

    private DynamicItemView.OnItemActionListener listener;

    /**
     * Static, so shared by all instances; set in show4 and cleared in persistRemindChoice, which
     * stops a second dialog from stacking on the first.
     */
    private static boolean isShowing = false;

    private InviteData invite;

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_bm_dialog;
    }

    public static void show4(FragmentManager manager, DynamicItemView.OnItemActionListener listener, InviteData invite) {
        if (isShowing) return;

        // The FALSE default means that with no stored value the dialog still shows.
        if (SpUtil.get("KEY_DYNAMIC_BAOMI_TIP", Boolean.FALSE)) return;

        isShowing = true;

        DynamicBmDialog dialog = new DynamicBmDialog();
        dialog.listener = listener;
        dialog.invite = invite;

        dialog.show(manager, DynamicBmDialog.class.getSimpleName());
    }

    @Override
    protected void configureDialog(Dialog dialog) {
        super.configureDialog(dialog);

        // The field is @Nullable, so a layout without the box is tolerated. Starting selected
        // means the opt-out is saved unless the user taps to unselect.
        if (notRemind != null) {
            notRemind.setSelected(true);
        }
    }

    @OnClick(R.id.not_remind)
    void notRemind(View v) {
        v.setSelected(!v.isSelected());
    }

    @OnClick(R.id.close)
    void close() {
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.chat)
    void chat() {
        if (listener != null) {
            // With no listener the dialog still closes.
            listener.onItemAction(3, invite);
        }
        dismissAllowingStateLoss();
    }

    /**
     * May run more than once for one dismissal; repeating it only clears the flag again and
     * rewrites the same value.
     */
    private void persistRemindChoice() {
        isShowing = false;

        if (notRemind != null && notRemind.isSelected()) {
            SpUtil.put("KEY_DYNAMIC_BAOMI_TIP", Boolean.TRUE);
        }
    }

    @Override
    public void dismiss() {
        persistRemindChoice();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        persistRemindChoice();
        super.dismissAllowingStateLoss();
    }

    /**
     * Covers dismissals that bypass the overrides above, such as back press or a tap outside.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        persistRemindChoice();
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() == null) {
            return;
        } else {
            Window window = getDialog().getWindow();

            if (window != null) {
                // The width is 330dp converted to pixels; -2 is WRAP_CONTENT for the height. It is
                // set here because the dialog window exists by onStart.
                window.setLayout(DensityUtil.dp2px(330.0F), -2);
            }
        }
    }
}
