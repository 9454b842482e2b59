/*
 * When the dialog's close action fires, deletes the image at the confirm listener's stored URL
 * through its fragment; the next action does nothing.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.caldelia.tggy.activity.dialog.CommonDialog;

class DeleteCloseListener implements CommonDialog.ActionListener {

    final DeleteConfirmListener confirmListener;

    DeleteCloseListener(DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void close() {
        confirmListener.fragment.deleteImage(confirmListener.data.img_url);
    }

    @Override
    public void next() {

    }
}
