package com.business.app;

import android.app.Application;

/**
 * AppContextHolder under the name some callers use; getInstance and get give the Application.
 */
public class AppContext extends AppContextHolder {

    public static Application getInstance() {
        return getApplication();
    }

    public static Application get() {
        return getApplication();
    }
}
