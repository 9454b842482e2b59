package com.caldelia.tggy.core.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard, reached as a Kotlin object: {@code KeyboardHelper.INSTANCE}.
 */
public final class KeyboardHelper {

    public static final KeyboardHelper INSTANCE = new KeyboardHelper();

    private KeyboardHelper() {
    }

    public InputMethodManager getInputMethodManager() {
        return (InputMethodManager) AppContext.get().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
