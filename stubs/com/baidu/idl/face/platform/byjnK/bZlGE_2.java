// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), a vendor download that no
// registry serves. There is no camera pipeline and no licence server here: the licence check always
// refuses, so the SDK never becomes ready and the app takes its own "not ready" path.
// (Class named as the app's code calls it.)
package com.baidu.idl.face.platform.byjnK;

/** One captured face picture, as Base64 text (a3sG5 gives the text). */
public class bZlGE_2 {
    private final String base64;

    public bZlGE_2(String base64) {
        this.base64 = base64;
    }

    public String a3sG5() {
        return base64;
    }
}
