package com.caldelia.tggy.business.webview;

import android.app.Activity;

/**
 * The object a web page reaches as "android" (WebViewFragment adds it with
 * addJavascriptInterface). It keeps the hosting activity; the pages call no method of it that the
 * app's code names.
 */
public class JsBridge {

    private final Activity activity;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }
}
