// Stand-in for RongCloud IMLib (io.rong.message.ReferenceMessage): a reply that quotes an earlier message
// ("RC:ReferenceMsg"): the quoted content and its author, plus the text the user typed.
package io.rong.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ReferenceMessage extends MessageContent {
    private String referMsgUserId;
    private MessageContent referMsg;
    private String content;
    private String extra;

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel source) {
            return new ReferenceMessage(source.createByteArray());
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };

    public static ReferenceMessage obtain(String referMsgUserId, MessageContent referMsg) {
        ReferenceMessage message = new ReferenceMessage((byte[]) null);
        message.referMsgUserId = referMsgUserId;
        message.referMsg = referMsg;
        return message;
    }

    public ReferenceMessage(byte[] data) {
        JSONObject json = Wire.parse(data);
        referMsgUserId = Wire.optString(json, "referMsgUserId");
        content = Wire.optString(json, "content");
        extra = Wire.optString(json, "extra");
        String objName = Wire.optString(json, "objName");
        JSONObject refer = json.optJSONObject("referMsg");
        if (objName != null && refer != null) {
            referMsg = RongIMClient.decodeContent(objName, refer.toString().getBytes(StandardCharsets.UTF_8));
        }
        Wire.readCommon(this, json);
    }

    /** Sets the text typed by the user and returns this message, ready to send. */
    public ReferenceMessage buildSendText(String text) {
        this.content = text;
        return this;
    }

    /** The user's own reply text (without the quoted part). */
    public String getEditSendText() {
        return content;
    }

    public String getReferMsgUserId() {
        return referMsgUserId;
    }

    public MessageContent getReferenceContent() {
        return referMsg;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("content", content == null ? "" : content);
            json.put("referMsgUserId", referMsgUserId);
            if (referMsg != null) {
                json.put("objName", MessageContent.objectNameOf(referMsg));
                json.put("referMsg", Wire.parse(referMsg.encode()));
            }
            if (extra != null) {
                json.put("extra", extra);
            }
            Wire.writeCommon(this, json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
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
