// Stand-in for RongCloud IMLib (io.rong.message.FileMessage): a file ("RC:FileMsg") with name and size;
// the body travels inline as base64 ("content") when small enough, else as its URI ("fileUrl").
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FileMessage extends MessageContent {
    private Uri localPath;
    private Uri fileUrl;
    private String name;
    private long size;
    private String extra;

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source.createByteArray());
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };

    protected FileMessage() {
    }

    public static FileMessage obtain(Uri localUri) {
        FileMessage message = new FileMessage();
        message.localPath = localUri;
        if (localUri != null && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            message.name = file.getName();
            message.size = file.length();
        }
        return message;
    }

    public FileMessage(byte[] data) {
        JSONObject json = Wire.parse(data);
        String url = Wire.optString(json, "fileUrl");
        fileUrl = url == null ? null : Uri.parse(url);
        name = Wire.optString(json, "name");
        size = json.optLong("size");
        localPath = Wire.base64ToFile(Wire.optString(json, "content"), "_" + (name == null ? "file" : name));
        extra = Wire.optString(json, "extra");
        Wire.readCommon(this, json);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            Uri uri = fileUrl != null ? fileUrl : localPath;
            if (uri != null) {
                json.put("fileUrl", uri.toString());
            }
            String body = Wire.fileToBase64(localPath);
            if (body != null) {
                json.put("content", body);
            }
            if (name != null) {
                json.put("name", name);
            }
            json.put("size", size);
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

    public Uri getFileUrl() {
        return fileUrl != null ? fileUrl : localPath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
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
