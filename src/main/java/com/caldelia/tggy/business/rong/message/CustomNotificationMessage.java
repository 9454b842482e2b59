/*
 * Chat message content carrying a text content and an extra string, exchanged as a UTF-8 JSON
 * object. The byte constructor parses incoming data and encode writes the same two keys back,
 * leaving out empty ones. getReplayList reads a "replay_list" array out of the JSON held in extra.
 * Parcel writing and the Parcel constructor move both fields in the same order.
 */
package com.caldelia.tggy.business.rong.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.RLog;
import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Auto-reply message sent by the server; {@code extra} carries the suggested replies.
 */
@DestructionTag(destructionFlag = 0)
@MessageTag(
        value = "RC:ServerAutoReplay",
        flag = 3
)
public class CustomNotificationMessage extends MessageContent {
    public String content;
    protected String extra;

    /**
     * Returns a message with both fields null; callers set content and extra before sending.
     */
    public static CustomNotificationMessage obtain() {
        CustomNotificationMessage messageContent = new CustomNotificationMessage();
        return messageContent;
    }

    protected CustomNotificationMessage() {
    }

    /**
     * Fields stay null when data is null, is not valid JSON, or lacks the key. Input of 40960
     * bytes or more is only logged and is still parsed.
     */
    public CustomNotificationMessage(byte[] data) {
        if (data == null) {
            RLog.e("TextMessage", "data is null ");
        } else {
            String jsonStr = null;
            try {
                String message;
                if (data.length >= 40960) {
                    message = "TextMessage length is larger than 40KB, length :" + data.length;
                    RLog.e("TextMessage", message);
                }

                jsonStr = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                RLog.e("TextMessage", "UnsupportedEncodingException ", e);
            }

            if (jsonStr == null) {
                RLog.e("TextMessage", "jsonStr is null ");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // A key whose value is not a string is coerced by getString; for example 5
                    // becomes "5".
                    if (jsonObject.has("content")) {
                        this.content = jsonObject.getString("content");
                    }
                    if (jsonObject.has("extra")) {
                        this.extra = jsonObject.getString("extra");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Null or empty fields are omitted, so a message with content "" decodes back with content
     * null. Any failure is logged and null is returned.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(this.content)) {
                jsonObj.put("content", this.content);
            }

            if (!TextUtils.isEmpty(this.extra)) {
                jsonObj.put("extra", this.extra);
            }

            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("CustomNotificationMessage", "UnsupportedEncodingException ", e);
            return null;
        }
    }

    /**
     * With extra set to {"replay_list":["hi","ok"]} this returns ["hi","ok"]. It returns null if
     * extra is not a JSON object or the array is missing. Number elements are returned as their
     * string form.
     */
    public List<String> getReplayList() {
        List<String> msgList = null;
        try {
            JSONObject obj = new JSONObject(extra);
            JSONArray array = obj.getJSONArray("replay_list");
            msgList = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                msgList.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            msgList = null;
        }
        return msgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CustomNotificationMessage> CREATOR = new Parcelable.Creator<CustomNotificationMessage>() {
        @Override
        public CustomNotificationMessage createFromParcel(Parcel source) {
            return new CustomNotificationMessage(source);
        }

        @Override
        public CustomNotificationMessage[] newArray(int size) {
            return new CustomNotificationMessage[size];
        }
    };

    /**
     * The write order, content then extra, must match the read order in the Parcel constructor, or
     * the two fields swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.extra);
    }

    public CustomNotificationMessage(Parcel in) {
        this.content = in.readString();
        this.extra = in.readString();
    }


}
