/*
 * Chat message payload for a sent red packet, carrying its id, its text and an integer status.
 * Like the open message, it has a UTF-8 JSON form, produced by encode and read by the byte[]
 * constructor. It also has a Parcel form, written by writeToParcel and rebuilt through CREATOR.
 * The field orders and key sets of the two forms must stay matched. The MessageTag value is what
 * the messaging library uses to map incoming messages to this class.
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
 * desc: 发送红包消息
 */
@MessageTag(value = "CR:RedPackageMsg", flag = MessageTag.ISCOUNTED)
public final class RedPacketSendMessage extends MessageContent {
    private String redPackageID;//红包id
    private String content;//红包内容
    private int status;//红包状态

    public String getContent() {
        return content;
    }

    public String getRedPackageID() {
        return redPackageID;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.redPackageID);
        ParcelUtils.writeToParcel(dest, this.content);
        // status is written last here and read last in the Parcel constructor; reordering either
        // side would shift every later field.
        ParcelUtils.writeToParcel(dest, this.status);
    }

    public static final Creator<RedPacketSendMessage> CREATOR = new Creator<RedPacketSendMessage>() {
        @Override
        public RedPacketSendMessage createFromParcel(Parcel source) {
            return new RedPacketSendMessage(source);
        }

        @Override
        public RedPacketSendMessage[] newArray(int size) {
            return new RedPacketSendMessage[size];
        }
    };

    public RedPacketSendMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("redPackageID"))
                redPackageID = jsonObject.optString("redPackageID");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            // A missing status key leaves status at the int default of 0.
            if (jsonObject.has("status"))
                status = jsonObject.optInt("status");
        } catch (JSONException e) {
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (redPackageID != null) {
                jsonObject.put("redPackageID", redPackageID);
            }

            if (content != null) {
                jsonObject.put("content", content);
            }

            // status is always written, even when it is 0, because an int has no null to skip. The
            // strings are written only when set, so id "7" with no content encodes to an object
            // with redPackageID "7", status 0 and no content key.
            jsonObject.put("status", status);
        } catch (JSONException e) {
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return null;
    }

    protected RedPacketSendMessage(Parcel in) {
        this.redPackageID = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.status = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
