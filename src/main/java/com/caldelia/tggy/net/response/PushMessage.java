/*
 * Push payload that holds a skip path and a nested active_path object with a broadcast id and peer
 * uid.
 */
package com.caldelia.tggy.net.response;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PushMessage implements Serializable {
    public Data active_path;
    public String skip_path;

    @Override
    @NonNull
    public String toString() {
        Data active_path = this.active_path;
        return active_path != null ? active_path.toString() : "";
    }

    public static class Data implements Serializable {
        public String active_path;
        public int broadcast_id;
        public String peer_uid;

        @Override
        @NonNull
        public String toString() {
            // A null field prints as the text null; the pieces are joined with runs of spaces.
            return active_path + "  " + broadcast_id + "   " + peer_uid;
        }
    }
}
