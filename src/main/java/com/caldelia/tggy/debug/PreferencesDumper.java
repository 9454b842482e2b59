/*
 * Builds text from every preferences file in the app's shared_prefs folder, with one bracketed
 * section per file followed by its key = value lines.
 */
package com.caldelia.tggy.debug;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * Text dump of all SharedPreferences files of the app, for the debug screen.
 */
final class PreferencesDumper {

    private PreferencesDumper() {
    }

    static String dump(Context context) {
        StringBuilder sb = new StringBuilder();
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        String[] files = dir.list();
        // A folder that is missing or unreadable (list() gives null) and an empty folder both
        // produce the placeholder.
        if (files == null || files.length == 0) {
            return "(no preferences)";
        }
        // Sorting the file names here, and the keys through the TreeMap, keeps the order of the
        // output the same from one dump to the next.
        java.util.Arrays.sort(files);
        for (String file : files) {
            if (!file.endsWith(".xml")) {
                continue;
            }
            // Cuts the four-character ".xml" suffix off, because getSharedPreferences takes the
            // bare name, e.g. "user.xml" is opened as "user".
            String name = file.substring(0, file.length() - 4);
            sb.append('[').append(name).append("]\n");
            Map<String, ?> all = new TreeMap<>(context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll());
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                sb.append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
            }
        }
        return sb.toString();
    }
}
