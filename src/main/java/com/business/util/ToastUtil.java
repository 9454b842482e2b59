/*
 * Shows short toasts through the application context. Every text or string-resource entry point
 * ends in showWithContext, which drops null contexts and empty texts and moves to the main thread
 * when called from another thread.
 */
package com.business.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.business.app.AppContextHolder;

/**
 * Short toasts with the application context, always shown on the main thread. Empty texts are
 * not shown.
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        showWithContext(AppContextHolder.getContext(), text);
    }

    public static void show(@StringRes int resId) {
        Context context = AppContextHolder.getContext();
        // A resource id of 0 is skipped; getText keeps any styling of the string.
        if (context != null && resId != 0) {
            show(context.getText(resId));
        }
    }

    public static void showWithContext(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to an activity; the given
        // context is the fallback when it has none.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }
}
