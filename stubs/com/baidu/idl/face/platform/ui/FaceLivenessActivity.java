// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// The liveness screen apps extend. Its callbacks are named as the app's code calls them
// (aTkJpW = liveness finished, bjM4UH = an app event arrived, byvfj = the screen's tag) beside the
// readable onLivenessCompletion. Without a licence it reports at once that detection timed out.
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
import com.business.event.BaseEvent;
import com.business.event.EventDispatcher;
import com.business.event.EventReceiver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

public class FaceLivenessActivity extends AppCompatActivity implements EventReceiver {

    static final String NOT_READY = "face liveness is not available: the SDK licence was refused";

    /** Set when a liveness run finished with status OK. */
    protected boolean a4hfFj;
    /** Same as {@link #a4hfFj}, for subclasses that use the readable name. */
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
        EventDispatcher.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!FaceSDKManager.getInstance().isInitialized() && !isFinishing()) {
            mTipsView.setText(NOT_READY);
            aTkJpW(FaceStatusNewEnum.DetectRemindCodeTimeout, NOT_READY, new HashMap<>(), new HashMap<>(), 0);
            onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, NOT_READY, new HashMap<>(), new HashMap<>(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        EventDispatcher.unregister(this);
        super.onDestroy();
    }

    /** The tag this screen reports under. */
    public String byvfj() {
        return getClass().getSimpleName();
    }

    /** A liveness run finished. */
    public void aTkJpW(FaceStatusNewEnum status, String message, HashMap<String, bZlGE_2> base64ImageCropMap,
                       HashMap<String, bZlGE_2> base64ImageSrcMap, int currentLiveness) {
        a4hfFj = status == FaceStatusNewEnum.OK;
        if (mTipsView != null) mTipsView.setText(message);
    }

    /** A liveness run finished (readable form). */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        mIsCompletion = status == FaceStatusNewEnum.OK;
        if (mTipsView != null) mTipsView.setText(message);
    }

    /** An app event arrived on the main thread. */
    public void bjM4UH(BaseEvent event) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(BaseEvent event) {
        bjM4UH(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onAsycEvent(BaseEvent event) {
        // Work off the main thread is not needed by this screen.
    }
}
