/*
 * Chat message payload announcing that a red packet was opened, carrying the packet id and its
 * text. It has two serialized forms that must stay in step. encode and the byte[] constructor use
 * UTF-8 JSON for the message wire format. writeToParcel and the Parcel constructor, reached
 * through CREATOR, move the message between Android components. The MessageTag value identifies
 * this type to the messaging library.
 */
package com.caldelia.tggy.business.redpacket;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc: 打开红包消息
 */
@MessageTag(value = "CR:RedPackageGetMsg", flag = MessageTag.ISCOUNTED)
public final class RedPacketOpenMessage extends MessageContent {
    private String redPackageID;//红包id
    private String content;//红包内容

    public String getContent() {
        return content;
    }

    public String getRedPackageID() {
        return redPackageID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel is written as redPackageID then content, and the Parcel constructor reads it
        // back in the same order.
        ParcelUtils.writeToParcel(dest, this.redPackageID);
        ParcelUtils.writeToParcel(dest, this.content);
    }

    public static final Creator<RedPacketOpenMessage> CREATOR = new Creator<RedPacketOpenMessage>() {
        @Override
        public RedPacketOpenMessage createFromParcel(Parcel source) {
            return new RedPacketOpenMessage(source);
        }

        @Override
        public RedPacketOpenMessage[] newArray(int size) {
            return new RedPacketOpenMessage[size];
        }
    };

    public RedPacketOpenMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        // A parse failure is swallowed and leaves both fields null; a missing key leaves only that
        // field null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("redPackageID"))
                redPackageID = jsonObject.optString("redPackageID");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are left out. With id "7" and no content, encode produces an object
            // holding only redPackageID, and decoding it gives content null again.
            if (redPackageID != null) {
                jsonObject.put("redPackageID", redPackageID);
            }

            if (content != null) {
                jsonObject.put("content", content);
            }
        } catch (JSONException e) {
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return null;
    }

    protected RedPacketOpenMessage(Parcel in) {
        this.redPackageID = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
