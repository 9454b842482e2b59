/*
 * Extends the face detection screen only to react to its completion result. It shows a short toast
 * on a successful capture, another on either timeout status, and does nothing for other statuses.
 */
package com.caldelia.tggy.business.face;

import android.os.Bundle;
import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;

import java.util.HashMap;

public class FaceDetectExpActivity extends FaceDetectActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetectCompletion(FaceStatusNewEnum status, String message,
                                   HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap)
    {
        // Success needs both an OK status and the inherited mIsCompletion flag. The image maps are
        // ignored and the activity stays open in every case.
        if (status == FaceStatusNewEnum.OK && mIsCompletion)
        {
            Toast.makeText(FaceDetectExpActivity.this, "采集成功", Toast.LENGTH_SHORT).show();
        }
        else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout
                || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout)
        {
            Toast.makeText(FaceDetectExpActivity.this, "采集超时", Toast.LENGTH_SHORT).show();
        }
    }

}
