/*
 * Second-step delete listener: when its dialog reports close, it deletes the wrapped listener's
 * image through that listener's fragment; next does nothing.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.caldelia.tggy.activity.dialog.CommonDialog;

class DeleteAfterConfirmListener implements CommonDialog.CommonDialogListener {

    final DeleteConfirmListener confirmListener;

    DeleteAfterConfirmListener(DeleteConfirmListener confirmListener) {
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
