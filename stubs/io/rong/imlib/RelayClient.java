// Stand-in for RongCloud IMLib: the one place that talks to the IM relay of the app's server stand-in
// (stubs/server, ImRelay). Adjust the paths or field names here if the relay changes.
//
// Contract (stubs/server/handlers/ImRelay): the usual envelope, POST <base><path> with JSON body
// {"params":{…}}, answer HTTP 200 {"code":0,"status":0,"msg":…,"data":…} (code != 0 = refused; 5 = no
// session; 404 = unknown action). The caller is named by the "authentication" header, which carries the
// token given to RongIM.connect (the login's im_token; the relay must know it as the account's session).
//   im/send_message   params {to:<uid>, message:<JSON>}      → data {id, time}
//   im/fetch_messages params {}                              → data [{id, from, to, time, message}, …]
//                     (fetching removes the returned messages from the relay)
//   im/connect        params {}                              → data {uid}   (when the relay has it; else
//                     user/get_self_info → data {uid} names the token's user)
// "message" is this client's envelope: {target_id, conversation_type (lower-case ConversationType name),
// object_name ("RC:TxtMsg" …), content (the content's encode() as text), uid, sent_time}. A message
// without object_name (the server's own notices, from "system") is read as a TextMessage whose fields are
// the message's fields ("content", "extra"), in a SYSTEM conversation when from is "system".
// The base URL is the app's server setting: system property "tggy.base.url" (as ApiConfig/NetHelper).
package io.rong.imlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class RelayClient {
    public static final String BASE_URL_PROPERTY = "tggy.base.url";
    public static final String DEFAULT_BASE_URL = "https://api.appserver.example/api/v1/";
    static final String PATH_CONNECT = "im/connect";
    static final String PATH_SELF = "user/get_self_info";
    static final String PATH_SEND = "im/send_message";
    static final String PATH_FETCH = "im/fetch_messages";

    /** A refusal of the relay (code != 0) or a failed request (code -1). */
    public static final class RelayException extends Exception {
        public final int code;

        RelayException(int code, String message) {
            super(message);
            this.code = code;
        }

        /** The relay answered but refused the token (no such IM user / session ended). */
        public boolean isTokenRefused() {
            return code == 5 || code == 31004;
        }
    }

    private RelayClient() {
    }

    static String baseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            base = DEFAULT_BASE_URL;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** Resolves the IM token to its user: data {uid, server_time?}. */
    static JSONObject connect(String token) throws RelayException {
        Object data;
        try {
            data = post(PATH_CONNECT, new JSONObject(), token);
        } catch (RelayException e) {
            if (e.code != 404) {
                throw e;
            }
            data = post(PATH_SELF, new JSONObject(), token);
        }
        if (data instanceof JSONObject && ((JSONObject) data).has("uid")) {
            return (JSONObject) data;
        }
        throw new RelayException(-1, "no user id in " + data);
    }

    /** Hands one message (this client's envelope) to the relay for the user "to". */
    static Object send(String token, JSONObject message) throws RelayException {
        JSONObject p = new JSONObject();
        try {
            p.put("to", message.optString("to"));
            p.put("message", message);
        } catch (JSONException e) {
            throw new RelayException(-1, e.getMessage());
        }
        return post(PATH_SEND, p, token);
    }

    /** Takes the messages waiting for the token's user, as this client's envelopes (with the relay's "from"). */
    static JSONArray fetch(String token) throws RelayException {
        Object data = post(PATH_FETCH, new JSONObject(), token);
        JSONArray result = new JSONArray();
        if (!(data instanceof JSONArray)) {
            return result;
        }
        JSONArray entries = (JSONArray) data;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                result.put(normalize(entry));
            }
        }
        return result;
    }

    private static JSONObject normalize(JSONObject entry) {
        String from = entry.optString("from");
        Object raw = entry.opt("message");
        JSONObject message = null;
        if (raw instanceof JSONObject) {
            message = (JSONObject) raw;
        } else if (raw instanceof String) {
            try {
                message = new JSONObject((String) raw);
            } catch (JSONException e) {
                message = new JSONObject();
                try {
                    message.put("content", raw);
                } catch (JSONException ignored) {
                }
            }
        }
        if (message == null) {
            message = new JSONObject();
        }
        JSONObject out = new JSONObject();
        try {
            if (message.has("object_name")) {
                for (java.util.Iterator<String> it = message.keys(); it.hasNext(); ) {
                    String key = it.next();
                    out.put(key, message.get(key));
                }
            } else {
                out.put("object_name", "RC:TxtMsg");
                out.put("content", message.toString());
                out.put("conversation_type", "system".equals(from) ? "system" : "private");
            }
            out.put("from", from);
            if (!out.has("sent_time")) {
                out.put("sent_time", entry.optLong("time"));
            }
            if (!out.has("uid")) {
                out.put("uid", "relay-" + entry.opt("id"));
            }
        } catch (JSONException ignored) {
        }
        return out;
    }

    private static Object post(String path, JSONObject params, String token) throws RelayException {
        HttpURLConnection connection = null;
        try {
            JSONObject body = new JSONObject();
            body.put("params", params);
            connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("authentication", token == null ? "" : token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int http = connection.getResponseCode();
            InputStream in = http >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            if (http >= 400) {
                throw new RelayException(-1, "HTTP " + http);
            }
            JSONObject answer = new JSONObject(text);
            int code = answer.optInt("code", answer.optInt("status", 0));
            if (code != 0) {
                throw new RelayException(code, answer.optString("msg"));
            }
            return answer.opt("data");
        } catch (IOException | JSONException e) {
            throw new RelayException(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
