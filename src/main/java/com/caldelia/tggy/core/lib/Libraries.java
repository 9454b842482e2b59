package com.caldelia.tggy.core.lib;

import com.google.gson.Gson;

/**
 * Library objects shared by the app.
 */
public final class Libraries {

    public static final Gson gson = new Gson();

    private Libraries() {
    }
}
