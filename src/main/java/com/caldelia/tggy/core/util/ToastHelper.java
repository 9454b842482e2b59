package com.caldelia.tggy.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.business.app.AppContextHolder;

/**
 * Short toasts on the main thread, and copying text to the clipboard. The screens reach it as
 * ToastHelper, ToastHelper.Toaster and through the INSTANCE, instance, toaster and Companion
 * fields.
 */
public class ToastHelper {

    public static final ToastHelper INSTANCE = new ToastHelper();
    public static final ToastHelper instance = INSTANCE;
    public static final ToastHelper toaster = INSTANCE;
    public static final ToastHelper Companion = INSTANCE;

    public static final class Toaster extends ToastHelper {
        private Toaster() {
        }
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    ToastHelper() {
    }

    private static Context contextOf(Object host) {
        if (host instanceof Context) {
            return ((Context) host).getApplicationContext() != null ? ((Context) host).getApplicationContext() : (Context) host;
        }
        return AppContextHolder.getContext();
    }

    /**
     * Shows the text; an empty text shows nothing. The first argument is the context, or is
     * ignored when it is none.
     */
    public static void show(Object context, CharSequence text) {
        show(context, text, false);
    }

    /** As show(context, text), held on screen longer when longDuration is set. */
    public static void show(Object context, CharSequence text, boolean longDuration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Context c = contextOf(context);
        int duration = longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(c, text, duration).show();
        } else {
            HANDLER.post(() -> Toast.makeText(c, text, duration).show());
        }
    }

    public static void show(Object context, int resId) {
        show(context, contextOf(context).getString(resId));
    }

    public static void show(CharSequence text) {
        show(null, text);
    }

    /**
     * Puts the text on the clipboard and tells the user.
     */
    public static void copy(CharSequence text) {
        Context c = AppContextHolder.getContext();
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            show(c, "复制成功");
        }
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
