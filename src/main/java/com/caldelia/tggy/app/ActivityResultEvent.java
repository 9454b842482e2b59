package com.caldelia.tggy.app;

import android.app.Activity;
import android.content.Intent;

import com.business.event.BaseEvent;

/**
 * An activity result, posted by BaseActivity when its intent asks for it.
 */
public class ActivityResultEvent extends BaseEvent {

    private final int sourceId;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public ActivityResultEvent(Activity source, int requestCode, int resultCode, Intent data) {
        this.sourceId = System.identityHashCode(source);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    /** Identity of the activity that got the result. */
    public int getSourceId() {
        return sourceId;
    }

    public int getHostId() {
        return sourceId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
