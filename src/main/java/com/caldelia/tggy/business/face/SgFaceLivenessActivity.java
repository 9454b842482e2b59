/*
 * Runs the parent's liveness check and, on success, hands the highest-scoring cropped image to
 * UploadFaceFragment. That dialog uploads it and calls onComplete, which finishes this activity. A
 * timeout shows a toast and finishes at once. Other statuses leave the screen open.
 */
package com.caldelia.tggy.business.face;

import android.widget.Toast;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SgFaceLivenessActivity extends FaceLivenessActivity implements UploadFaceFragment.CompleteCallback {

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount);
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            uploadBestImage(base64ImageCropMap, base64ImageSrcMap);
        } else if (status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout
                || status == FaceStatusNewEnum.DetectRemindCodeTimeout) {
            Toast.makeText(SgFaceLivenessActivity.this, "采集超时", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * If the crop map is null or empty, or the best entry has no base64, nothing is uploaded and
     * the activity stays open, because onComplete never fires.
     */
    private void uploadBestImage(HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        String bestBase64ImageCrop = null;
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageCropMap.entrySet());
            // Only the crop map is ranked; the source map goes unused. After the descending sort,
            // index 0 holds the best score.
            Collections.sort(list, entryComparator);
            bestBase64ImageCrop = list.get(0).getValue().getBase64();
        }
        if (bestBase64ImageCrop != null) {
            uploadFace(bestBase64ImageCrop);
        }
    }

    // 根据key值排序 由大到小
    private Comparator<Map.Entry<String, ImageInfo>> entryComparator = (o1, o2) -> {
        // Each key needs at least three underscore-separated parts, with the third parsable as a
        // float. For example, a_b_0.92 scores 0.92 and sorts ahead of a_b_0.87.
        String score1 = o1.getKey().split("_")[2];
        String score2 = o2.getKey().split("_")[2];
        return Float.valueOf(score2).compareTo(Float.valueOf(score1));
    };


    private void uploadFace(String base64Image) {
        // The dialog attaches to this activity and finds it as its CompleteCallback.
        UploadFaceFragment.showUploadFace(getSupportFragmentManager(),base64Image);
    }

    @Override
    public void onComplete() {
        finish();
    }
}
