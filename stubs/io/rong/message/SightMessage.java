// Stand-in for RongCloud IMLib (io.rong.message.SightMessage): a short video ("RC:SightMsg") with its
// duration; the video travels inline as base64 ("content") when small enough, else as its URI ("sightUrl").
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@DestructionTag
public class SightMessage extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private int duration;
    private String name;
    private String extra;

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel source) {
            return new SightMessage(source.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };

    protected SightMessage() {
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        SightMessage message = new SightMessage();
        message.localPath = localUri;
        message.duration = duration;
        message.name = localUri == null ? null : localUri.getLastPathSegment();
        return message;
    }

    public SightMessage(byte[] data) {
        JSONObject json = Wire.parse(data);
        String url = Wire.optString(json, "sightUrl");
        mediaUrl = url == null ? null : Uri.parse(url);
        localPath = Wire.base64ToFile(Wire.optString(json, "content"), ".mp4");
        duration = json.optInt("duration");
        name = Wire.optString(json, "name");
        extra = Wire.optString(json, "extra");
        Wire.readCommon(this, json);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            Uri uri = mediaUrl != null ? mediaUrl : localPath;
            if (uri != null) {
                json.put("sightUrl", uri.toString());
            }
            // The whole video file goes inline in this stub; in the library the content field
            // holds only a base64 thumbnail of the video.
            String body = Wire.fileToBase64(localPath);
            if (body != null) {
                json.put("content", body);
            }
            json.put("duration", duration);
            if (name != null) {
                json.put("name", name);
            }
            if (extra != null) {
                json.put("extra", extra);
            }
            Wire.writeCommon(this, json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl != null ? mediaUrl : localPath;
    }

    public int getDuration() {
        return duration;
    }

    public String getName() {
        return name;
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
