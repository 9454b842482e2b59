package com.business.network;

import android.text.TextUtils;

import com.business.util.Logger;

/**
 * Global settings of the request engine, filled by NetworkClient.init and read by RequestTask.
 */
public final class NetworkConfig {

    private static final String SIGN_LIBRARY = "tgkjutils";

    private static volatile RequestMonitor monitor;
    private static volatile boolean encrypted;
    private static volatile String baseUrl;
    private static volatile ReportConfig reportConfig;

    private NetworkConfig() {
    }

    static void apply(NetworkClient.Config config) {
        monitor = config.interceptor;
        reportConfig = config.reportConfig;
        baseUrl = config.baseUrl;
        // Signed and encrypted requests need the native signing library; without it requests go
        // out in plain mode.
        encrypted = config.release && isSignLibraryAvailable();
    }

    /**
     * The interceptor set on the client, or null.
     */
    public static RequestMonitor getMonitor() {
        return monitor;
    }

    public static boolean isEncrypted() {
        return encrypted;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static ReportConfig getReportConfig() {
        return reportConfig;
    }

    /**
     * A path without a scheme is taken relative to the base URL; absolute URLs, and empty paths
     * (which RequestTask does not send), stay as they are.
     */
    public static String resolveUrl(String path) {
        String base = baseUrl;
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(base) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        return base.endsWith("/") ? base + relative : base + "/" + relative;
    }

    private static boolean isSignLibraryAvailable() {
        try {
            System.loadLibrary(SIGN_LIBRARY);
            return true;
        } catch (Throwable e) {
            Logger.d("NetworkConfig", "no " + SIGN_LIBRARY + " library, requests are sent in plain mode");
            return false;
        }
    }
}
