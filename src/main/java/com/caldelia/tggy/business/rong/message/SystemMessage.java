/*
 * A Serializable holder of public system-message fields, kept by @Keep so shrinkers neither remove
 * nor rename them.
 */
package com.caldelia.tggy.business.rong.message;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class SystemMessage implements Serializable {
    public int msg_type_id;
    public int broadcast_id;
    public String peer_uid;
    public String active_path;
    public String icon;
    public List<Integer> nickname_index;
}
