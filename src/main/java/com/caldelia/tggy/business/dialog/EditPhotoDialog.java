/*
 * Shows a one-button dialog whose confirm button closes it and then calls the listener's
 * onConfirm(). The listener is passed to showEditPhoto and kept only in a field.
 */
package com.caldelia.tggy.business.dialog;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

public class EditPhotoDialog extends RootDialogFragment {

    private OnPhotoEditListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.edit_photo;
    }

    @OnClick(R.id.next_button)
    void clickPhoto() {
        // With no listener the click does nothing and the dialog stays open.
        if (listener != null) {
            // The dialog is dismissed before onConfirm() runs.
            dismissAllowingStateLoss();
            listener.onConfirm();
        }
    }

    public static void showEditPhoto(FragmentManager fragmentManager, OnPhotoEditListener listener) {
        EditPhotoDialog editPhotoDialog = new EditPhotoDialog();
        editPhotoDialog.listener = listener;
        editPhotoDialog.show(fragmentManager, EditPhotoDialog.class.getName());
    }

    public interface OnPhotoEditListener {
        // 确认了.
        void onConfirm();
    }
}
