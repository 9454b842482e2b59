package com.caldelia.tggy.business.webview;

import android.app.Activity;
import android.content.ClipData;
import android.webkit.JavascriptInterface;

import com.business.util.AppUtil;
import com.business.util.ClipboardUtil;
import com.business.util.ToastUtil;

/**
 * Object the web pages reach as "android": they can close the page, copy text and show a toast.
 * JavaScript calls arrive on a background thread, so the work is posted to the UI thread.
 */
class JsBridge {

    private final Activity activity;

    JsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        if (activity != null) {
            activity.runOnUiThread(activity::finish);
        }
    }

    @JavascriptInterface
    public void copy(String text) {
        if (activity != null) {
            activity.runOnUiThread(() -> {
                ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(AppUtil.getAppName(), text));
                ToastUtil.show("已复制");
            });
        }
    }

    @JavascriptInterface
    public void toast(String text) {
        if (activity != null) {
            activity.runOnUiThread(() -> ToastUtil.show(text));
        }
    }
}
