// Stand-in for RongCloud IMLib (io.rong.message.ImageMessage): a picture ("RC:ImgMsg"). The picture body
// travels inline as base64 ("content") when it is small enough, else only its URI ("imageUri").
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.DestructionTag;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
@DestructionTag
public class ImageMessage extends MessageContent {
    private Uri localUri;
    private Uri remoteUri;
    private String extra;

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source.createByteArray());
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    protected ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        // Only one URI is kept here: thumbUri is dropped whenever localUri is non-null, while the
        // library's ImageMessage stores the thumbnail and local URIs separately.
        message.localUri = localUri != null ? localUri : thumbUri;
        return message;
    }

    public ImageMessage(byte[] data) {
        JSONObject json = Wire.parse(data);
        String uri = Wire.optString(json, "imageUri");
        remoteUri = uri == null ? null : Uri.parse(uri);
        localUri = Wire.base64ToFile(Wire.optString(json, "content"), ".jpg");
        extra = Wire.optString(json, "extra");
        Wire.readCommon(this, json);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            Uri uri = remoteUri != null ? remoteUri : localUri;
            if (uri != null) {
                json.put("imageUri", uri.toString());
            }
            // The whole local file goes inline in this stub; in the library the content field
            // carries only a base64 thumbnail.
            String body = Wire.fileToBase64(localUri);
            if (body != null) {
                json.put("content", body);
            }
            if (extra != null) {
                json.put("extra", extra);
            }
            Wire.writeCommon(this, json);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The URI to show: the local copy when there is one, else the remote one. */
    public Uri getMediaUrl() {
        return localUri != null ? localUri : remoteUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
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
