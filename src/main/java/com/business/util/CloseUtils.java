package com.business.util;

import java.io.Closeable;
import java.io.IOException;

/** Closes streams, ignoring the IOException of close. */
public final class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do once the stream is done with
        }
    }
}
