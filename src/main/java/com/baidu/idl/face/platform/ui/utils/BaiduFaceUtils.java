/*
 * Initializes the Baidu face SDK with a license and, once that succeeds, writes a fixed set of
 * detection thresholds and three randomly chosen liveness actions into the SDK's FaceConfig. init
 * starts the SDK. Its callback applies initConfig on success or calls init again on failure. A
 * static counter caps the total number of initialize attempts for the life of the process.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.app.Application;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduFaceUtils {
    private static final String FACE_LICENSEID = "YOUR_FACE_LICENSE_ID";
    private static final String FACE_LICENSE_FILE_NAME = "idl-license.face-android";
    private static final int RETRY_COUNT = 5;
    /**
     * Counts every call to init that reaches initialize, successful or not, and is never reset, so
     * after five such calls init does nothing for the rest of the process.
     */
    private static int sCurrentRetryCount = 0;
    /**
     * Pool of six liveness actions, filled once by the static block; initConfig shuffles it in
     * place each time it runs.
     */
    private static final List<LivenessTypeEnum> LIVENESS_LIST = new ArrayList<>();

    private BaiduFaceUtils() {
    }


    static {
        LIVENESS_LIST.add(LivenessTypeEnum.Eye);
        LIVENESS_LIST.add(LivenessTypeEnum.Mouth);
        LIVENESS_LIST.add(LivenessTypeEnum.HeadUp);
        LIVENESS_LIST.add(LivenessTypeEnum.HeadDown);
        LIVENESS_LIST.add(LivenessTypeEnum.HeadLeft);
        LIVENESS_LIST.add(LivenessTypeEnum.HeadRight);
    }

    public static void init(Application application) {
        // With RETRY_COUNT at 5, calls one to five go through and the sixth returns here, which
        // also ends the chain of retries started by initFailure.
        if (sCurrentRetryCount >= RETRY_COUNT) {
            return;
        }
        sCurrentRetryCount++;
        FaceSDKManager.getInstance().initialize(application, FACE_LICENSEID, FACE_LICENSE_FILE_NAME,
                new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        initConfig();
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        //初始化失败时重试, 最多 RETRY_COUNT 次
                        init(application);
                    }
                });
    }

    private static void initConfig() {
        // Takes the SDK's current config, adjusts it field by field, and hands it back through
        // setFaceConfig at the end.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        faceConfig.setMinFaceSize(200);//最小人脸
        faceConfig.setNotFaceValue(0.6f);//非人脸阈值
        faceConfig.setBlurnessValue(0.7f);//模糊度阈值
        faceConfig.setBrightnessValue(82);//光照阈值
        faceConfig.setOcclusionValue(0.5f);//遮挡阈值
        faceConfig.setHeadPitchValue(8);//头部俯仰角度
        faceConfig.setHeadYawValue(8);//头部左右转过角度
        faceConfig.setEyeClosedValue(0.7f);//闭眼阈值

        faceConfig.setCacheImageNum(3);//设置缓存数目
        faceConfig.setOpenMask(true);//口罩检测开关
        faceConfig.setMaskValue(0.7f);//口罩阈值

        // Shuffling and then taking indexes 0 to 2 picks three distinct actions out of the six,
        // e.g. [HeadLeft, Eye, Mouth], and the SDK is told to keep that order as given.
        Collections.shuffle(LIVENESS_LIST);
        faceConfig.setLivenessTypeList(LIVENESS_LIST.subList(0, 3));//活体检测动作 随机取3个
        faceConfig.setLivenessRandom(false);//不再打散活体检测动作顺序
        faceConfig.setSound(true);//声音提示
        faceConfig.setScale(1.f);//摄像头状态框屏幕比例
        faceConfig.setCropHeight(640);//设置截图高度
        faceConfig.setEnlargeRatio(2.5f);//配置原图截取人脸框大小
        faceConfig.setSecType(0);//设置安全级别

        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }
}
