// Stand-in for RongCloud IMLib (io.rong.message.RecallCommandMessage): the command ("RC:RcCmd") that tells
// the other side to replace the message with the given relay id by a RecallNotificationMessage. Not stored.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcCmd", flag = MessageTag.NONE)
public class RecallCommandMessage extends MessageContent {
    private String messageUId;

    public static final Creator<RecallCommandMessage> CREATOR = new Creator<RecallCommandMessage>() {
        @Override
        public RecallCommandMessage createFromParcel(Parcel source) {
            return new RecallCommandMessage(source.createByteArray());
        }

        @Override
        public RecallCommandMessage[] newArray(int size) {
            return new RecallCommandMessage[size];
        }
    };

    public static RecallCommandMessage obtain(String messageUId) {
        RecallCommandMessage command = new RecallCommandMessage((byte[]) null);
        command.messageUId = messageUId;
        return command;
    }

    public RecallCommandMessage(byte[] data) {
        messageUId = Wire.optString(Wire.parse(data), "messageUId");
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Only the uid travels in this stub; the library's command also carries the
            // conversation type, target id and sent time.
            json.put("messageUId", messageUId);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getMessageUId() {
        return messageUId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }
}
