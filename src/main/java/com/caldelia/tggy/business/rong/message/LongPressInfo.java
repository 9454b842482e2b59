package com.caldelia.tggy.business.rong.message;

import android.content.Context;
import android.view.View;

import com.business.event.BaseEvent;

import io.rong.imlib.model.Message;

/**
 * A message of a conversation was long-pressed: the pressed content view and its message. Posted by
 * the application's conversation click listener; the conversation screen shows its action popup.
 */
public class LongPressInfo extends BaseEvent {

    public final Context context;

    /** The pressed content view (the popup is placed against it). */
    public final View target;

    /** The pressed message. */
    public final Message target2;

    public LongPressInfo(Context context, View target, Message target2) {
        this.context = context;
        this.target = target;
        this.target2 = target2;
    }
}
