/*
 * Chat message content carrying text, an extra JSON string, a link and button text, registered
 * with the Rong IM library under the type name in the annotation. It crosses process boundaries
 * through the Parcel constructor and writeToParcel. It travels over the wire through encode and
 * the byte-array constructor, which both use one flat JSON object with the same four keys.
 * getNicknameIndex reads a two-number index pair out of the extra string.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:WechatServerCard", flag = MessageTag.ISCOUNTED)
@DestructionTag(destructionFlag = 0)
public class CustomWxMessage extends MessageContent {

    public String content;
    public String server_link;
    public String button_content;
    protected String extra;


    public static CustomWxMessage obtain() {
        return new CustomWxMessage();
    }

    protected CustomWxMessage() {
    }

    /**
     * Reads in the same order that writeToParcel writes: content, extra, server_link,
     * button_content. Reordering either side would swap field values after unparceling.
     */
    public CustomWxMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
        server_link = in.readString();
        button_content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(extra);
        dest.writeString(server_link);
        dest.writeString(button_content);
    }

    public static final Creator<CustomWxMessage> CREATOR = new Creator<CustomWxMessage>() {
        @Override
        public CustomWxMessage createFromParcel(Parcel source) {
            return new CustomWxMessage(source);
        }

        @Override
        public CustomWxMessage[] newArray(int size) {
            return new CustomWxMessage[size];
        }
    };

    /**
     * Null or empty fields are left out, so a field set to "" comes back null after decoding. For
     * example, content "" with server_link "x" encodes to {"server_link":"x"}. Returns null if
     * building the JSON throws.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(content))
                jsonObj.put("content", content);

            if (!TextUtils.isEmpty(extra))
                jsonObj.put("extra", extra);

            if (!TextUtils.isEmpty(server_link))
                jsonObj.put("server_link", server_link);

            if (!TextUtils.isEmpty(button_content))
                jsonObj.put("button_content", button_content);

            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("SqchatMessage", "UnsupportedEncodingException ", e);
        }
        return null;
    }

    /**
     * Parses extra as JSON and returns the first two integers of its nickname_index array, so
     * {"nickname_index":[3,8]} gives {3, 8}. Returns null when extra is null, is not JSON, lacks
     * the key, or holds fewer than two numeric entries, since each of these raises JSONException.
     */
    public int[] getNicknameIndex() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            JSONArray nickname_index_array = jsonObject.getJSONArray("nickname_index");
            int[] indexArray = new int[2];
            indexArray[0] = nickname_index_array.getInt(0);
            indexArray[1] = nickname_index_array.getInt(1);
            return indexArray;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Decodes the JSON written by encode. Null data, undecodable bytes or malformed JSON leave
     * every field null, and any absent key leaves its field null.
     */
    public CustomWxMessage(byte[] data) {
        String jsonStr = null;

        if (data == null) {
            RLog.e("TextMessage", "data is null ");
            return;
        }

        try {
            // Oversized payloads are only logged; decoding still proceeds.
            if (data.length >= 40 * 1024) {
                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.length);
            }

            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ");
            return;
        }

        JSONObject jsonObj = null;

        try {
            jsonObj = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Malformed payload: leave all fields empty
        if (jsonObj == null) {
            return;
        }

        // Fields are read in this order, so a JSONException partway through keeps the fields
        // already assigned and leaves the rest null.
        try {
            if (jsonObj.has("content"))
                content = jsonObj.getString("content");

            if (jsonObj.has("extra"))
                extra = jsonObj.getString("extra");

            if (jsonObj.has("server_link"))
                server_link = jsonObj.getString("server_link");

            if (jsonObj.has("button_content"))
                button_content = jsonObj.getString("button_content");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
