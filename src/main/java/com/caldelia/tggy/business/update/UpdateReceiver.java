/*
 * Forwards each non-null broadcast as a DownloadCompleteEvent carrying the intent, sent through
 * EventDispatcher and tagged with this class's name.
 */
package com.caldelia.tggy.business.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.business.event.EventDispatcher;

public final class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            EventDispatcher.post(new DownloadCompleteEvent(UpdateReceiver.class.getName(), intent));
        }
    }
}
