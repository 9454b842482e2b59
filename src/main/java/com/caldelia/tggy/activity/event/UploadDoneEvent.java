/*
 * Reports an upload's outcome together with its url and length; the one-argument constructor
 * leaves url null and time 0.
 */
package com.caldelia.tggy.activity.event;

import com.business.event.BaseEvent;

/**
 * An upload finished.
 */
public class UploadDoneEvent extends BaseEvent {

    public final boolean success;
    public final String url;
    /** Length of the video in seconds. */
    public final int time;

    public UploadDoneEvent(boolean success) {
        this(success, null, 0);
    }

    public UploadDoneEvent(boolean success, String url, int time) {
        this.success = success;
        this.url = url;
        this.time = time;
    }
}
