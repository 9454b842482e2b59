// Stand-in for RongCloud IMLib (io.rong.imlib.model.MessageContent): base of every message content. A
// content encodes itself to bytes (JSON) for the relay; the receiving side rebuilds it through the
// content class's (byte[]) constructor, picked by the @MessageTag value (see RongIMClient.registerMessageType).
package io.rong.imlib.model;

import android.os.Parcelable;

import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private boolean isDestruct;
    private long destructTime;

    protected MessageContent() {
    }

    /** The content as bytes (UTF-8 JSON) for the relay. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** Burn-after-reading content (only for types whose @DestructionTag allows it). */
    public boolean isDestruct() {
        return isDestruct;
    }

    public void setDestruct(boolean destruct) {
        DestructionTag tag = getClass().getAnnotation(DestructionTag.class);
        isDestruct = destruct && tag != null;
    }

    public long getDestructTime() {
        return destructTime;
    }

    public void setDestructTime(long destructTime) {
        this.destructTime = destructTime;
    }

    /** The @MessageTag value of a content ("" when the class has none). */
    public static String objectNameOf(MessageContent content) {
        if (content == null) {
            return "";
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? "" : tag.value();
    }

    /** The @MessageTag flag of a content (MessageTag.NONE when the class has none). */
    public static int flagOf(MessageContent content) {
        if (content == null) {
            return MessageTag.NONE;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.NONE : tag.flag();
    }
}
