/*
 * Exposes static native methods for signing, signature checking, AES encryption and decryption,
 * and JSON encryption, all implemented in a native library that the static initializer loads when
 * the class is first used.
 */
package com.business.network;

public class EncryptionUtils {
    static {
        System.loadLibrary("tgkjutils");
    }

    public static native void init(String key, String iv, String extra);

    public static native String sign(String data);

    public static native boolean isSign(String data, String signature);

    public static native String encryptByAES(String input, String key, String iv, String option);

    public static native String decryptByAES(String input, String key, String iv, String option);

    public static native String encryptJson(String json);

    public static native String decryptJson(String json);
}
