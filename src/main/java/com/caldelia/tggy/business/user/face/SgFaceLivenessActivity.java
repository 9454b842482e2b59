/*
 * Runs the SDK liveness check and turns its outcome into an activity result. The result callback
 * aTkJpW passes a successful check (OK with the inherited flag a4hfFj set) to uploadBestFace. That
 * method picks the highest-scoring cropped image and opens UploadFaceFragment with its base64
 * text. The fragment reports back either directly through UploadCallback or by posting
 * FaceCommandEvent, which bjM4UH maps onto the same three callbacks. onComplete and onFailure both
 * set RESULT_OK and carry the outcome as the boolean "result" extra. onCancel only closes the
 * screen.
 */
package com.caldelia.tggy.business.user.face;

import com.business.event.BaseEvent;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.common.utils.a3sG5;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.byjnK.bZlGE_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgFaceLivenessActivity extends com.baidu.idl.face.platform.ui.FaceLivenessActivity implements UploadFaceFragment.UploadCallback {


    // Orders entries by the score in the third "_"-separated part of the key, highest first
    private Comparator<Map.Entry<String, bZlGE_2>> scoreComparator = (arg0, arg1) -> {
        // Sorts highest score first: keys "x_y_0.92" and "x_y_0.85" compare as 0.85 against 0.92,
        // so the 0.92 entry comes first. A key with fewer than three parts, or a non-numeric third
        // part, throws, and the catch in aTkJpW handles it.
        String srcKey0 = arg0.getKey();
        String[] srcKeyArray0 = srcKey0.split("_");
        String score0 = srcKeyArray0[2];
        String srcKey = arg1.getKey();
        String[] srcKeyArray = srcKey.split("_");
        String score = srcKeyArray[2];
        return Float.valueOf(score).compareTo(Float.valueOf(score0));
    };

    private void uploadBestFace(HashMap<String, bZlGE_2> base64ImageCropMap, HashMap<String, bZlGE_2> base64ImageSrcMap){
        String bestBase64 = null;

        // A null or empty crop map leaves bestBase64 null, so no upload dialog opens.
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, bZlGE_2>> list = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(list, scoreComparator);
            // After the descending sort, index 0 holds the best-scoring image.
            Map.Entry<String, bZlGE_2> entry = list.get(0);
            bZlGE_2 bestImage = entry.getValue();
            bestBase64 = bestImage.a3sG5();
        }

        //上传最优base64图片
        if (bestBase64 != null) {
            showUploadFragment(bestBase64);
        }
    }

    private void showUploadFragment(String base64Image) {
        UploadFaceFragment.showWithImage(getSupportFragmentManager(), base64Image);
    }

    @Override
    public void onFailure() {
        ToastUtil.show("");
        // RESULT_OK is used even on failure, and false in the "result" extra marks the failed
        // check.
        setResult(RESULT_OK, new Intent().putExtra("result", false));
        finish();
    }

    @Override
    public String byvfj() {
        return "41";
    }

    /**
     * 获取检测结果回调
     *
     * @param status            检测状态码 {@link FaceStatusNewEnum}
     * @param message           状态对应的提示语
     * @param base64ImageCropMap 抠图信息集合
     * @param base64ImageSrcMap 原照片信息
     */
    @Override
    public void aTkJpW(FaceStatusNewEnum status, String message,
                                        HashMap<String, bZlGE_2> base64ImageCropMap,
                                        HashMap<String, bZlGE_2> base64ImageSrcMap,
                                        int currentLiveness) {
        try {
            super.aTkJpW(status, message, base64ImageCropMap, base64ImageSrcMap, currentLiveness);
            // Runs only after the superclass has handled the callback.
            if (status == FaceStatusNewEnum.OK && a4hfFj) {

                uploadBestFace(base64ImageCropMap, base64ImageSrcMap);
            } else if (status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout
                    || status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
                // A timeout ends the screen without setResult, so the caller gets no "result"
                // extra.
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            // Any exception from the super call or from picking the best image shows a toast and
            // closes the screen.
            e.printStackTrace();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void bjM4UH(BaseEvent event) {
        super.bjM4UH(event);
        // Command 1 is posted by UploadFaceFragment when the server check passes, and command 2
        // when that request errors.
        if (event instanceof FaceCommandEvent) {
            int cmd = ((FaceCommandEvent) event).command;
            if (cmd == 1) {
                onComplete();
            } else if (cmd == 2) {
                onFailure();
            } else if (cmd == 3) {
                onCancel();
            }
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.show("");
        // No result is set, so FaceMainActivity forwards null data.
        this.finish();
    }

    @Override
    public void onComplete() {
        // true in the "result" extra marks a passed check, which FaceMainActivity hands to its own
        // caller.
        setResult(RESULT_OK, new Intent().putExtra("result", true));
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        a3sG5.bZlGE();

    }

}
