// Stand-in for RongCloud IMKit (io.rong.imkit.mention.RongMentionManager): the @-mentions picked while typing
// a group message; the send button takes them.
package io.rong.imkit.mention;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private final List<String> mentioned = new ArrayList<>();
    private boolean mentionAll;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** Adds a user to the mentions of the message being typed. */
    public void mentionMember(String userId) {
        if (userId != null && !mentioned.contains(userId)) {
            mentioned.add(userId);
        }
    }

    public void mentionAll() {
        mentionAll = true;
    }

    /** The mentions of the message being sent (null when there are none); they are cleared for the next one. */
    public MentionedInfo onSendButtonClick() {
        MentionedInfo info = null;
        if (mentionAll) {
            info = new MentionedInfo(MentionedInfo.MentionedType.ALL, new ArrayList<>(), null);
        } else if (!mentioned.isEmpty()) {
            info = new MentionedInfo(MentionedInfo.MentionedType.PART, new ArrayList<>(mentioned), null);
        }
        mentioned.clear();
        mentionAll = false;
        return info;
    }
}
