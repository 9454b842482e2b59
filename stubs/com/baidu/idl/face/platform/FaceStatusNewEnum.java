// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
package com.baidu.idl.face.platform;

/** The outcome reported to a detection or liveness screen. */
public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout,
    FaceLivenessActionCodeTimeout,
    Error
}
