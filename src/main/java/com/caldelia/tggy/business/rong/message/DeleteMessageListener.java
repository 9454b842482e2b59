/*
 * Handles the confirm and close actions of a delete dialog for one chat message. On confirm it
 * stops voice playback of that message if it is playing, then asks RongIM to delete the message
 * remotely. Close does nothing.
 */
package com.caldelia.tggy.business.rong.message;

import android.net.Uri;

import com.caldelia.tggy.activity.dialog.CommonDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.AudioPlayManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

class DeleteMessageListener implements CommonDialog.ActionListener {
    final RongConversationFragment fragment;
    final Message message;

    DeleteMessageListener(RongConversationFragment fragment, Message message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void next() {
        if (message.getContent() instanceof VoiceMessage) {
            // Only voice content can be playing, so other message types skip straight to deletion.
            Uri uri = ((VoiceMessage) message.getContent()).getUri();
            Uri playUri = AudioPlayManager.getInstance().getPlayingUri();
            // Stops playback only when the playing Uri is equal to the message's Uri.
            if (playUri != null && playUri.equals(uri)) {
                AudioPlayManager.getInstance().stopPlay();
            }
        }

        // The type is always PRIVATE, whatever the message's own conversation type. The null
        // callback means the deletion result is never observed.
        RongIM.getInstance().deleteRemoteMessages(Conversation.ConversationType.PRIVATE, fragment.targetId, new Message[]{message},null);
    }

    @Override
    public void close() {
    }
}
