// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
