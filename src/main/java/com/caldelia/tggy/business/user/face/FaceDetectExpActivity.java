/*
 * Reacts to the face SDK's detection result callback a3sG5 by showing a toast in two cases: when
 * the status is OK and the inherited flag a2Ybo is set, or when either timeout status arrives.
 */
package com.caldelia.tggy.business.user.face;

import com.business.util.ToastUtil;

import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.byjnK.bZlGE_2;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;

import java.util.HashMap;

public class FaceDetectExpActivity extends FaceDetectActivity {

    @Override
    public void a3sG5(FaceStatusNewEnum status, String message,
                                           HashMap<String, bZlGE_2> base64ImageCropMap,
                                           HashMap<String, bZlGE_2> base64ImageSrcMap) {
        if (status == FaceStatusNewEnum.OK && a2Ybo) {
            ToastUtil.show("");

        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout
                || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            // Any other status falls through with no action, and onCreate adds nothing beyond the
            // superclass.
            ToastUtil.show("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
