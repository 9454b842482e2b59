/*
 * Request body for adding a broadcast: a date and time, text content, a city, label and image
 * lists, an extra text and an allow_join flag, all public fields that the caller sets.
 */
package com.caldelia.tggy.net.model.broadcast;

import com.caldelia.tggy.net.model.BaseRequest;

import java.util.List;

public final class AddBroadcastRequest extends BaseRequest {
    public String appoint_date;
    public String create_time;
    public int appoint_time;
    public String content;
    public int city_id;
    public List<String> label;
    public List<String> img_data;
    /**
     * Starts at 1, so a caller that never sets it still sends 1 rather than the int default of 0.
     */
    public int allow_join = 1;
    public String ex_content;
}
