/*
 * First-step delete dialog listener holding the page fragment and one image record. On next it
 * deletes at once, or, if the record's is_confirm_file flag is set, opens a second dialog showing
 * the fragment's deleteNotice.
 */
package com.caldelia.tggy.business.detail.myimages;

import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.response.user.UserImgResponse;

class DeleteConfirmListener implements CommonDialog.CommonDialogListener {

    final MyImagesPageFragment fragment;
    final UserImgResponse.RootData.Data data;

    DeleteConfirmListener(MyImagesPageFragment fragment, UserImgResponse.RootData.Data data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void next() {
        // The second dialog's listener deletes from close, not next, so the image is removed when
        // that dialog reports close.
        if(BooleanFlags.isTrue(data.is_confirm_file)){
            CommonDialog.showConfirm(fragment.getFragmentManager(), new DeleteAfterConfirmListener(this), fragment.deleteNotice, "删除", "取消",true);
        }else {
            fragment.deleteImage(data.img_url);
        }
    }

    @Override
    public void close() {

    }
}
