package com.caldelia.tggy.business.update;

import android.content.Intent;
import com.business.event.BaseEvent;

/**
 * The update package download finished.
 */
public class DownloadCompleteEvent extends BaseEvent {

    /** Name of the class that posted it. */
    public final String source;
    /** The broadcast of the finished download. */
    public final Intent target;

    public DownloadCompleteEvent(String source, Intent target) {
        this.source = source;
        this.target = target;
    }
}
