/*
 * Defines a custom Rong message content under the tag RC:SystemAction, flagged as counted and
 * persisted, that carries a text content and a JSON string extra. Over the wire it is a UTF-8 JSON
 * object with optional content and extra keys, built by encode and read by the byte-array
 * constructor. Through a Parcel it carries the same two strings in the same order. Each getter
 * parses extra afresh on every call and pulls out one field. A getter returns -1 or null when
 * extra is null, its key is absent, or the JSON doesn't parse.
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

@MessageTag(value = "RC:SystemAction", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@DestructionTag(destructionFlag = 0)
public class RongSystemActionMessage extends MessageContent {

    /**
     * Left out of the encoded JSON when null or empty; the Parcel keeps it as it is, null
     * included.
     */
    public String content;

    /**
     * JSON text holding the fields the getters read, such as broadcast_id, web_url or
     * nickname_index.
     */
    protected String extra;


    /**
     * Returns a message whose content and extra are both null.
     */
    public static RongSystemActionMessage obtain() {
        RongSystemActionMessage message = new RongSystemActionMessage();
        return message;
    }

    protected RongSystemActionMessage() {

    }

    /**
     * 由json字节数据构造消息
     *
     * @param data
     */
    public RongSystemActionMessage(byte[] data) {
        // No failure here throws: null data, an encoding error and bad JSON are each logged, and
        // the fields stay null.
        String jsonStr = null;

        if (data == null) {
            RLog.e("TextMessage", "data is null ");
            return;
        }

        try {
            // Data of 40 KB or more is only logged; it is still decoded.
            if (data.length >= (1024 * 40))
                RLog.e("TextMessage", "TextMessage length is larger than 40KB, length :" + data.length);
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e("TextMessage", "UnsupportedEncodingException ", e);
        }

        if (jsonStr == null) {
            RLog.e("TextMessage", "jsonStr is null ");
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // A missing key leaves its field null.
            if (jsonObj.has("content")) {
                content = jsonObj.getString("content");
            }

            if (jsonObj.has("extra")) {
                extra = jsonObj.getString("extra");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将消息属性封装为json
     *
     * @return json数据
     */
    @Override
    public byte[] encode() {
        // Null and empty strings are both left out, so a round trip turns an empty string into
        // null. Returns null only if building the JSON fails.
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(content))
                jsonObj.put("content", content);
            if (!TextUtils.isEmpty(extra)) {
                jsonObj.put("extra", extra);
            }
            return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            RLog.e("SqchatMessage", "UnsupportedEncodingException ", e);
        }
        return null;
    }

    /**
     * 读取Parcel里的数据
     *
     * @param in Parcel
     */
    public RongSystemActionMessage(Parcel in) {

        // Reads in the same order that writeToParcel writes: content first, then extra.
        content = in.readString();
        extra = in.readString();
    }

    public static final Parcelable.Creator<RongSystemActionMessage> CREATOR = new Parcelable.Creator<RongSystemActionMessage>() {

        /**
         * 重写的接口方法,依靠反序列化方法来实例化对象
         *
         * @param source
         * @return
         */
        @Override
        public RongSystemActionMessage createFromParcel(Parcel source) {
            return new RongSystemActionMessage(source);
        }

        /**
         * 创建变长的对象数组
         *
         * @param size
         * @return
         */
        @Override
        public RongSystemActionMessage[] newArray(int size) {
            return new RongSystemActionMessage[size];
        }
    };

    /**
     * 描述对象进行序列化操作
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads broadcast_id from extra: {"broadcast_id":12} gives 12. A null extra, a missing key, a
     * value not convertible to a number, or bad JSON gives -1.
     */
    public int getBroadcastId() {
        if (extra == null) {
            return -1;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            if (obj.has("broadcast_id")) {
                return obj.getInt("broadcast_id");
            } else {
                return -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public String getWebUrl() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            if (obj.has("web_url")) {
                return obj.getString("web_url");
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * This getter has no has() check: a missing button_content makes getString throw, and the
     * catch turns that into null with a printed stack trace.
     */
    public String getButtonContent() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            return obj.getString("button_content");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCopyContent() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            if(obj.has("copy_content")) {
                return obj.getString("copy_content");
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getPeerUid() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            if(obj.has("peer_uid")) {
                return obj.getString("peer_uid");
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getReportId() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            if(obj.has("report_id")) {
                return obj.getString("report_id");
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like getButtonContent, a missing action key ends in the catch and gives null.
     */
    public String getAction() {
        if (extra == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(extra);
            return obj.getString("action");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first two numbers of nickname_index as a pair, so [3, 8] gives {3, 8} and any
     * later entries are ignored. A missing key, an array shorter than two, a non-number entry or
     * bad JSON gives null, with nothing printed.
     */
    public int[] getNicknameIndex() {
        if (extra == null) {
            return null;
        }
        try {
            int[] range = new int[2];
            JSONObject obj = new JSONObject(extra);
            if (obj.has("nickname_index")) {
                JSONArray nickname_index = obj.getJSONArray("nickname_index");
                range[0] = nickname_index.getInt(0);
                range[1] = nickname_index.getInt(1);
                return range;
            } else {
                return null;
            }
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 描述如何序列化，将消息属性写入Parcel
     *
     * @param dest 目标
     * @param flags 附加标记
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order must match the Parcel constructor.
        dest.writeString(content);
        dest.writeString(extra);
    }
}
