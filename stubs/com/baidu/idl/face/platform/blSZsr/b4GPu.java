// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// (Class named as the app's code calls it: the Base64 helper, a3sG5 = decode.)
package com.baidu.idl.face.platform.blSZsr;

import com.baidu.idl.face.platform.utils.Base64Utils;

public final class b4GPu {

    private b4GPu() {
    }

    public static byte[] a3sG5(String text, int flags) {
        return Base64Utils.decode(text, flags);
    }
}
