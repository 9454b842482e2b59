// Stand-in for the JVerification one-tap sign-in SDK (cn.jiguang.verifysdk), which no registry serves.
package cn.jiguang.verifysdk.api;

/** Told of events on the SDK's login page (which the stand-in never opens). */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String message);
}
