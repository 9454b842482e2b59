// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// (Class named as the app's code calls it: the dp helper, a3sG5 = dip2px.)
package com.baidu.idl.face.platform.blSZsr;

import android.content.Context;

import com.baidu.idl.face.platform.utils.DensityUtils;

public final class aixeD_2 {

    private aixeD_2() {
    }

    public static int a3sG5(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
