// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// The face detection screen apps extend. Its callback is named as the app's code calls it
// (a3sG5 = detection finished) beside the readable onDetectCompletion. Without a licence it reports
// at once that detection timed out.
package com.baidu.idl.face.platform.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.byjnK.bZlGE_2;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceDetectActivity extends AppCompatActivity {

    /** Set when a detection run finished with status OK. */
    protected boolean a2Ybo;
    /** Same as {@link #a2Ybo}, for subclasses that use the readable name. */
    protected boolean mIsCompletion;

    protected TextView mTipsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        mTipsView = new TextView(this);
        mTipsView.setGravity(Gravity.CENTER);
        root.addView(mTipsView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!FaceSDKManager.getInstance().isInitialized() && !isFinishing()) {
            mTipsView.setText(FaceLivenessActivity.NOT_READY);
            a3sG5(FaceStatusNewEnum.DetectRemindCodeTimeout, FaceLivenessActivity.NOT_READY, new HashMap<>(), new HashMap<>());
            onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, FaceLivenessActivity.NOT_READY, new HashMap<>(), new HashMap<>());
        }
    }

    /** A detection run finished. */
    public void a3sG5(FaceStatusNewEnum status, String message, HashMap<String, bZlGE_2> base64ImageCropMap,
                      HashMap<String, bZlGE_2> base64ImageSrcMap) {
        a2Ybo = status == FaceStatusNewEnum.OK;
        if (mTipsView != null) mTipsView.setText(message);
    }

    /** A detection run finished (readable form). */
    public void onDetectCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                   HashMap<String, ImageInfo> base64ImageSrcMap) {
        mIsCompletion = status == FaceStatusNewEnum.OK;
        if (mTipsView != null) mTipsView.setText(message);
    }
}
