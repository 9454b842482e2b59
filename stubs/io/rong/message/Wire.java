// Stand-in for RongCloud IMLib: JSON helpers shared by the stand-in's built-in message contents
// (parsing the relay's bytes, the common "user"/"mentionedInfo"/"burn" fields, base64 file bodies).
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

final class Wire {
    /** Files larger than this travel without their body (only their URI). */
    static final int MAX_INLINE_BYTES = 2 * 1024 * 1024;

    private Wire() {
    }

    static JSONObject parse(byte[] data) {
        if (data == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    static void writeCommon(MessageContent content, JSONObject json) throws JSONException {
        UserInfo user = content.getUserInfo();
        if (user != null) {
            JSONObject u = new JSONObject();
            u.put("id", user.getUserId());
            u.put("name", user.getName());
            if (user.getPortraitUri() != null) {
                u.put("portrait", user.getPortraitUri().toString());
            }
            json.put("user", u);
        }
        MentionedInfo mentioned = content.getMentionedInfo();
        if (mentioned != null) {
            JSONObject m = new JSONObject();
            m.put("type", mentioned.getType().name());
            m.put("userIdList", new JSONArray(mentioned.getMentionedUserIdList()));
            m.put("mentionedContent", mentioned.getMentionedContent());
            json.put("mentionedInfo", m);
        }
        if (content.isDestruct()) {
            json.put("burnDuration", content.getDestructTime());
        }
    }

    static void readCommon(MessageContent content, JSONObject json) {
        JSONObject u = json.optJSONObject("user");
        if (u != null) {
            String portrait = optString(u, "portrait");
            content.setUserInfo(new UserInfo(optString(u, "id"), optString(u, "name"),
                    portrait == null ? null : Uri.parse(portrait)));
        }
        JSONObject m = json.optJSONObject("mentionedInfo");
        if (m != null) {
            List<String> ids = new ArrayList<>();
            JSONArray array = m.optJSONArray("userIdList");
            for (int i = 0; array != null && i < array.length(); i++) {
                ids.add(array.optString(i));
            }
            MentionedInfo.MentionedType type;
            try {
                type = MentionedInfo.MentionedType.valueOf(m.optString("type", "NONE"));
            } catch (IllegalArgumentException e) {
                type = MentionedInfo.MentionedType.NONE;
            }
            content.setMentionedInfo(new MentionedInfo(type, ids, optString(m, "mentionedContent")));
        }
        if (json.has("burnDuration")) {
            content.setDestruct(true);
            content.setDestructTime(json.optLong("burnDuration"));
        }
    }

    /** The body of a local file as base64, or null when it is missing or too large. */
    static String fileToBase64(Uri uri) {
        if (uri == null || uri.getPath() == null || !"file".equals(uri.getScheme())) {
            return null;
        }
        File file = new File(uri.getPath());
        if (!file.isFile() || file.length() > MAX_INLINE_BYTES) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes a received base64 body to a temporary file and returns its URI (null on failure). */
    static Uri base64ToFile(String base64, String suffix) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            File file = File.createTempFile("rc_", suffix);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(base64, Base64.NO_WRAP));
            }
            return Uri.fromFile(file);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
