package com.caldelia.tggy.business.rong.module;

import android.net.Uri;

import com.business.app.AppContextHolder;

import java.util.Map;

/**
 * Builds the kit's routing URIs: rong://&lt;package&gt;/&lt;path&gt;?&lt;key&gt;=&lt;value&gt;… (the conversation
 * list reads the conversation types to show from the query).
 */
public final class RongUriHelper {

    private RongUriHelper() {
    }

    public static Uri buildUri(String path, Map<String, String> query) {
        Uri.Builder builder = Uri.parse("rong://" + AppContextHolder.getContext().getPackageName()).buildUpon()
                .appendPath(path);
        if (query != null) {
            for (Map.Entry<String, String> entry : query.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
