// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
package com.baidu.idl.face.platform;

import java.util.List;

/** Detection and liveness thresholds. There is no detector here, so the values set are not used. */
public class FaceConfig {
    public void setMinFaceSize(int v) { }
    public void setNotFaceValue(float v) { }
    public void setBlurnessValue(float v) { }
    public void setBrightnessValue(float v) { }
    public void setOcclusionValue(float v) { }
    public void setHeadPitchValue(int v) { }
    public void setHeadYawValue(int v) { }
    public void setEyeClosedValue(float v) { }
    public void setCacheImageNum(int v) { }
    public void setOpenMask(boolean v) { }
    public void setMaskValue(float v) { }
    public void setLivenessTypeList(List<LivenessTypeEnum> v) { }
    public void setLivenessRandom(boolean v) { }
    public void setSound(boolean v) { }
    public void setScale(float v) { }
    public void setCropHeight(int v) { }
    public void setEnlargeRatio(float v) { }
    public void setSecType(int v) { }
}
