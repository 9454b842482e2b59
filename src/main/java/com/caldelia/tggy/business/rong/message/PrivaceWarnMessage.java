/*
 * Serializable record of a remind text, a list of integer indexes and a message type id, kept
 * intact by @Keep under code shrinking.
 */
package com.caldelia.tggy.business.rong.message;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class PrivaceWarnMessage implements Serializable {
    public String remind_content;
    public List<Integer> light_word_index;
    public int msg_type_id;
}
