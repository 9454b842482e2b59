// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// (Class named as the app's code calls it: the bitmap helper, beB1z6 = createBitmap.)
package com.baidu.idl.face.platform.blSZsr;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.idl.face.platform.utils.BitmapUtils;

public final class bZlGE_2 {

    private bZlGE_2() {
    }

    public static Bitmap beB1z6(Context context, byte[] data, int rotation) {
        return BitmapUtils.createBitmap(context, data, rotation);
    }
}
