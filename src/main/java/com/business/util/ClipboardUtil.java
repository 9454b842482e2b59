/*
 * Looks up the clipboard, download and input method services on the application context from
 * AppContextHolder, with a new lookup on every call and no caching. getClipboard and getManager
 * give the same result as getClipboardManager.
 */
package com.business.util;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.business.app.AppContextHolder;

/**
 * System services of the application context: clipboard, download manager and input method.
 */
public class ClipboardUtil {

    public static ClipboardManager getClipboardManager() {
        return (ClipboardManager) AppContextHolder.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardManager getClipboard() {
        return getClipboardManager();
    }

    public static ClipboardManager getManager() {
        return getClipboardManager();
    }

    /**
     * This is the system download service, so a download queued through it keeps running outside
     * this app's process.
     */
    public static DownloadManager getDownloadManager() {
        return (DownloadManager) AppContextHolder.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
