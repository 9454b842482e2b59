/*
 * Carries a chat message with two string fields, content and extra, as a MessageContent type for
 * the Rong IM library. The byte[] constructor decodes UTF-8 JSON into those fields, and encode()
 * turns them back into UTF-8 JSON, leaving out empty values. writeToParcel and the Parcel
 * constructor move the same two fields in the same order. getNicknameIndex reads extra as a second
 * JSON document and pulls a two-number "nickname_index" array out of it.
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

@MessageTag(value = "RC:InChatWechat", flag = 3)
@DestructionTag(destructionFlag = 0)
public class SqchatMessage extends MessageContent {

    /**
     * Stays null unless set directly or filled by decoding or unparcelling; encode() leaves it out
     * when it is null or empty.
     */
    public String content;
    protected String extra;

    /**
     * Android's Parcelable contract needs this public static CREATOR, and it hands each parcel to
     * the Parcel constructor below.
     */
    public static final Parcelable.Creator<SqchatMessage> CREATOR = new Parcelable.Creator<SqchatMessage>() {
        @Override
        public SqchatMessage createFromParcel(Parcel source) {
            return new SqchatMessage(source);
        }

        @Override
        public SqchatMessage[] newArray(int size) {
            return new SqchatMessage[size];
        }
    };

    /**
     * Returns an instance whose content and extra are both null, for the caller to fill in before
     * encode().
     */
    public static SqchatMessage obtain() {
        return new SqchatMessage();
    }

    protected SqchatMessage() {
    }

    /**
     * Each failure here (null data, a failed charset conversion, text that is not JSON) logs and
     * returns early, leaving both fields null rather than throwing.
     */
    public SqchatMessage(byte[] data) {

        if (null == data) {
            RLog.e("TextMessage", "data is null ");
            return;
        }

        String jsonStr = null;

        try {
            // The size check only logs, so a payload of 40960 bytes or more is still decoded.
            if (data.length >= 40960) {
                RLog.e(
                        "TextMessage",
                        "TextMessage length is larger than 40KB, length"
                                + " :"
                                + data.length);
            }
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {

            RLog.e("TextMessage", "UnsupportedEncodingException ", e1);
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ");

            return;
        }

        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        try {
            // A missing key leaves the field unchanged, which is null on a freshly built object.
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            if (jsonObject.has("extra")) {
                extra = jsonObject.getString("extra");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();

        try {
            // TextUtils.isEmpty treats null and "" alike, so content "" encodes to {} and decodes
            // back as null.
            if (!TextUtils.isEmpty(content)) {
                jsonObject.put("content", this.content);
            }

            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put("extra", extra);
            }

            // Any exception from building the JSON is logged and the method then returns null
            // instead of bytes.
            return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("SqchatMessage", "UnsupportedEncodingException ", e);
        }

        return null;
    }

    /**
     * Returns the first two entries of extra's "nickname_index" array; for example extra
     * {"nickname_index":[3,7]} gives {3, 7}, and any further entries are ignored. Returns null
     * when extra is null, is not JSON, lacks the key, or has fewer than two int-readable entries.
     */
    public int[] getNicknameIndex() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(extra);
            JSONArray array = jsonObject.getJSONArray("nickname_index");
            int[] ary = new int[2];
            ary[0] = array.getInt(0);
            ary[1] = array.getInt(1);
            return ary;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written content first, then extra; the Parcel constructor must read them in
        // this same order.
        dest.writeString(content);
        dest.writeString(extra);
    }

    public SqchatMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
    }
}
