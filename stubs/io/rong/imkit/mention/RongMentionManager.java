// Stand-in for RongCloud IMKit (io.rong.imkit.mention.RongMentionManager): the @-mentions of the message
// being typed. The app picks none, so a sent message carries none.
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** The mentions of the message being sent: none. */
    public MentionedInfo onSendButtonClick() {
        return null;
    }
}
