/*
 * Plain serializable record of a system message's fields; @Keep stops code shrinking from removing
 * or renaming its public fields.
 */
package com.caldelia.tggy.business.message;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息
 */
@Keep
public final class SystemMessage
        implements Serializable {

    public String peer_uid;
    public int msg_type_id;
    public String msg_type_name;
    public int broadcast_id;
    public List<Integer> nickname_index;
}
