// Stand-in for JCore (cn.jiguang.api), the JPush core SDK, which no registry serves.
// It keeps the settings the app makes; there is no push service behind it.
package cn.jiguang.api;

import android.content.Context;

public final class JCoreInterface {

    private static volatile boolean imLbsEnable = true;

    private JCoreInterface() {
    }

    public static void setImLBSEnable(Context context, boolean enable) {
        imLbsEnable = enable;
    }

    public static boolean isImLBSEnable() {
        return imLbsEnable;
    }
}
