/*
 * Sends one HTTP request described by an annotated object and reports the outcome to a
 * ResponseCallback. The static request method just builds a task, and the constructor does all the
 * work. It reads the object's public fields for the URL and method (RequestUrl), headers
 * (RequestHeader) and body parameters (RequestParam). It then lets an optional RequestMonitor drop
 * or take over the call, builds a plain or signed-and-encrypted JSON body, and enqueues it on the
 * given OkHttpClient. The response handler checks the HTTP status, verifies and decrypts a signed
 * envelope when needed, reads code, msg and status through parseErrorData, and dispatches success
 * or error through CallbackDispatcher.
 */
package com.torletor.network.task;

import com.business.network.RequestMonitor;
import com.business.network.RequestError;
import com.business.network.NetworkConfig;
import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.util.AppLogger;
import com.business.util.CloseUtils;
import com.business.util.ValueUtils;
import com.business.util.ToastUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.business.network.EncryptionUtils;
import com.business.network.RespData;
import com.business.network.annotation.METHOD;
import com.business.network.annotation.RequestHeader;
import com.business.network.annotation.RequestParam;
import com.business.network.annotation.RequestUrl;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestTask<T> {

    private static final String  LOG_TAG = "RequestTask";
    private static final String  MEDIA_TYPE_JSON = "application/json;charset=utf-8";
    /**
     * Set once in the constructor. The asynchronous handlers read its url and signedResponse after
     * the constructor has returned.
     */
    private final        RequestInfo urlInfo;

    private RequestTask(OkHttpClient client, @NonNull Object requestObject, final ResponseCallback<T> callback) {
        urlInfo = buildRequestInfo(requestObject);
        // Without a URL the request is abandoned and the callback is never called.
        if (urlInfo == null || TextUtils.isEmpty(urlInfo.url)) {
            return;
        }
        Request.Builder builder = new Request.Builder();
        HashMap<String, String> headers = getHeaders(requestObject);
        for (Map.Entry<String, String> headerEntry : headers.entrySet()) {
            // Empty header values are skipped. A null field arrives here as the text "null" from
            // String.valueOf and is still sent.
            if (TextUtils.isEmpty(headerEntry.getValue())) {
                continue;
            }
            builder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        HashMap<String, Object> paramsMap = getParams(requestObject);
        RequestMonitor logger = NetworkConfig.getMonitor();
        if (logger != null) {
            // A monitor result of 1 drops the request without any callback. A result of 2 hands
            // the object and callback to the monitor. Any other value carries on normally.
            int result = logger.check(urlInfo.url, paramsMap, headers);
            if (result == 1) {
                return;
            } else if (result == 2) {
                logger.handle(requestObject, callback);
                return;
            }
        }
        JsonObject jsonObject = new JsonObject();
        // The plain body is {"params": parameter object, "unmarked_code": monitor code}. A fixed
        // code is used when no monitor is configured.
        if (!urlInfo.encrypted) {
            try {
                jsonObject.add("params", mapToJson(paramsMap));
                jsonObject.addProperty("unmarked_code", logger != null ? logger.getUnmarkedCode() : "ff9468147e6b11ea884afa163e0bec97");
            } catch (Throwable error) {
                error.printStackTrace();
                // -2000 marks failures on this side: body building, a non-200 reply and handler
                // exceptions. -1000 marks transport failures and failed reply signatures.
                CallbackDispatcher.dispatchError(error, new RequestError(-2000, urlInfo.url, error), callback);
                return;
            }
        } else {
            try {
                // The signature covers the sorted parameters before "sign" is added. The whole
                // map, including sign, is then encrypted, and the body becomes {"params":
                // ciphertext}.
                String sign = signParams(paramsMap);
                paramsMap.put("sign", sign);
                AppLogger.debug(LOG_TAG, sign);
                sign = EncryptionUtils.encryptJson(mapToJson(paramsMap).toString());
                AppLogger.debug(LOG_TAG, sign);
                jsonObject.addProperty("params", sign);
            } catch (Throwable error) {
                error.printStackTrace();
                CallbackDispatcher.dispatchError(error, new RequestError(-2000, urlInfo.url, error), callback);
                return;
            }
        }
        // The JSON body is attached whatever method the annotation names.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MEDIA_TYPE_JSON), jsonObject.toString());
        builder.url(urlInfo.url);
        builder.method(urlInfo.method.name(), requestBody);
        builder.tag(new Object());
        Call requestCall = client.newCall(builder.build());
        // Runs asynchronously, so both handlers below run on OkHttp worker threads rather than the
        // caller's thread.
        requestCall.enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Transport failures also show a network-error toast.
                CallbackDispatcher.dispatchError(e, new RequestError(-1000, urlInfo.url, e), callback);
                ToastUtils.show("网络异常");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // With no callback the response is closed and nothing is parsed.
                if (callback == null) {
                    response.close();
                    return;
                }
                AppLogger.debug(LOG_TAG, call.request().url().uri().toString());
                try {
                    ResponseBody respBody = response.body();
                    // Only HTTP 200 with a body is parsed. Any other outcome closes the response
                    // and reports -2000.
                    if (respBody != null && response.code() == 200) {
                        String json = respBody.string();
                        new JsonObject().toString();
                        if (!urlInfo.signedResponse) { // 非签名方案
                            RequestError errorData = parseErrorData(json);
                            // A non-zero status or code is a business error. Status 10037 still
                            // reaches the callback, but without a toast.
                            if (errorData.status != 0 || errorData.code != 0) {
                                if (errorData.status != 10037) {
                                    ToastUtils.show(errorData.msg);
                                }
                                CallbackDispatcher.dispatchError(new Exception(), errorData, callback);
                                return;
                            }
                            try {
                                // If the callback returns no type, success is never dispatched and
                                // the callback hears nothing.
                                Class<T> type = callback.getType();
                                if (type != null) {
                                    CallbackDispatcher.dispatchSuccess(JsonUtils.fromJson(json, type), callback, errorData);
                                }
                            } catch (Throwable error) {
                                CallbackDispatcher.dispatchError(error, errorData, callback);
                            }
                        } else {
                            // A signed reply is an envelope holding encrypted params and their
                            // sign.
                            RespData respData = JsonUtils.fromJson(json, RespData.class);
                            // A sign that does not match the params text is reported as -1000 with
                            // both values in the message.
                            if (!verifyResponse(respData)) {
                                CallbackDispatcher.dispatchError(null, new RequestError(-1000, urlInfo.url, new Exception("params:" + respData.params + "    sign:" + respData.sign)), callback);
                                return;
                            }
                            if (TextUtils.isEmpty(respData.params)) {
                                // An envelope with empty params ends handling without calling the
                                // callback.
                                return;
                            }
                            // The decrypted text then goes through the same code/status checks as
                            // the plain path.
                            json = EncryptionUtils.decryptJson(respData.params);
                            RequestError errorData = parseErrorData(json);
                            if (errorData.status != 0 || errorData.code != 0) {
                                if (errorData.status != 10037) {
                                    ToastUtils.show(errorData.msg);
                                }
                                CallbackDispatcher.dispatchError(new Exception(), errorData, callback);
                                return;
                            }
                            try {
                                Class<T> type = callback.getType();
                                if (type != null) {
                                    CallbackDispatcher.dispatchSuccess(JsonUtils.fromJson(json, type), callback, errorData);
                                }
                            } catch (Throwable error) {
                                CallbackDispatcher.dispatchError(error, errorData, callback);
                            }
                        }
                    } else {
                        response.close();
                        CallbackDispatcher.dispatchError(null, new RequestError(-2000, urlInfo.url, new Exception("networkcode:" + response.code() + "  body:" + ((respBody != null) ? respBody.toString() : ""))), callback);
                    }
                } catch (Throwable error) {
                    // Any exception, such as parseErrorData rejecting the JSON, becomes a -2000
                    // error.
                    CallbackDispatcher.dispatchError(error, new RequestError(-2000, urlInfo.url, error), callback);
                }
            }
        });
    }

    /**
     * Requires a JSON object with both code and msg; otherwise it throws JsonParseException, which
     * onResponse turns into a -2000 error. status is optional and left untouched when missing. The
     * raw JSON is kept in data for the callback.
     */
    public RequestError parseErrorData(String jsonString) {
        JsonElement dto = JsonParser.parseString(jsonString);
        if (!dto.isJsonObject()) {
            throw new JsonParseException("根节点不是 JsonObject.");
        }
        JsonObject rootObj = dto.getAsJsonObject();
        if (!rootObj.has("code") || !rootObj.has("msg")) {
            throw new JsonParseException("根节点没有 code 字段或没有 msg 字段.");
        }
        int code = rootObj.get("code").getAsInt();
        String msg = rootObj.get("msg").getAsString();
        RequestError errorData = new RequestError(code, msg, urlInfo.url);
        errorData.data = jsonString;
        if (rootObj.has("status")) {
            errorData.status = rootObj.get("status").getAsInt();
        }
        return errorData;
    }

    private String unescapeUnicode(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        Pattern p = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        Matcher m = p.matcher(input);
        while (m.find()) {
            char ch = (char) Integer.parseInt(m.group(2), 16);
            input = input.replace(m.group(1), ch + "");
        }
        return input;
    }

    @NonNull
    private boolean verifySign(HashMap<String, Object> params, String sign) {
        // An empty sign fails at once. Otherwise the sign is checked against the sorted key=value
        // string.
        return !TextUtils.isEmpty(sign) && EncryptionUtils.isSign(toSignString(params), sign);
    }

    public static <T> void request(OkHttpClient client, @NonNull Object requestObject, ResponseCallback<T> callback) {
        // The instance is not kept; the enqueued callback captures what it needs.
        new RequestTask<>(client, requestObject, callback);
    }

    /**
     * List values arrive here already turned into JsonArray by getParams.
     */
    private JsonElement mapToJson(HashMap<String, Object> params) {
        return JsonUtils.GSON.toJsonTree(params);
    }

    /**
     * Keys are sorted, pairs whose value is null or rejected by ValueUtils.isValid are skipped,
     * and every pair ends with '&'. For example, {b=2, a=1} gives "a=1&b=2&". A null or empty map
     * gives "".
     */
    private String toSignString(HashMap<String, Object> params) {
        StringBuilder allParams = new StringBuilder();
        if (params != null) {
            Set<String> keys = params.keySet();
            int length = keys.size();
            String[] keyArray = new String[length];
            keys.toArray(keyArray);
            Arrays.sort(keyArray);
            for (int i = 0; i < length; i++) {
                String paramName = keyArray[i];
                Object paramValue = params.get(paramName);
                if (paramValue != null) {
                    if (ValueUtils.isValid(paramValue)) {
                        allParams.append(paramName).append("=").append(paramValue).append("&");
                    }
                }
            }
        }
        return allParams.toString();
    }

    @NonNull
    private HashMap<String, String> getHeaders(@NonNull Object requestObject) {
        // getFields returns only public fields, including inherited ones, so private fields are
        // never sent.
        Field[] fields = requestObject.getClass().getFields();
        HashMap<String, String> header = new HashMap<>();
        for (Field field : fields) {
            if (!field.isAnnotationPresent(RequestHeader.class)) {
                continue;
            }
            RequestHeader requestHeader = field.getAnnotation(RequestHeader.class);
            String key = requestHeader.key();
            if (TextUtils.isEmpty(key)) {
                // An empty annotation key falls back to the field name.
                key = field.getName();
            }
            try {
                field.setAccessible(true);
                header.put(key, String.valueOf(field.get(requestObject)));
            } catch (Throwable throwable) {
                // A field that cannot be read is left out of the headers.
                throwable.printStackTrace();
            }
        }
        return header;
    }

    @Nullable
    private RequestInfo buildRequestInfo(@NonNull Object requestObject) {
        // If several fields carry RequestUrl, later ones overwrite earlier ones. With none, url
        // stays null and the constructor stops.
        Field[] fields = requestObject.getClass().getFields();
        RequestInfo info = new RequestInfo();
        for (Field field : fields) {
            if (!field.isAnnotationPresent(RequestUrl.class)) {
                continue;
            }
            field.setAccessible(true);
            RequestUrl requestUrl = field.getAnnotation(RequestUrl.class);
            try {
                info.url = NetworkConfig.resolveUrl((String) field.get(requestObject));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            info.method = requestUrl.method();
            // Both flags come from one global setting, so request encryption and reply signing are
            // switched on or off together.
            info.encrypted = info.signedResponse = NetworkConfig.isEncrypted();
        }
        return info;
    }

    private boolean verifyResponse(RespData data) {
        if (data == null) {
            return false;
        }
        // The reply signature is checked over a one-entry map holding only the params text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("params", data.params);
        return verifySign(params, data.sign);
    }

    private static class RequestInfo {

        String url;
        METHOD method;
        boolean encrypted;
        boolean signedResponse;
    }

    @NonNull
    private HashMap<String, Object> getParams(@NonNull Object requestObject) {
        Field[] fields = requestObject.getClass().getFields();
        HashMap<String, Object> hashMap = new HashMap<>();
        for (Field field : fields) {
            if (!field.isAnnotationPresent(RequestParam.class)) {
                continue;
            }
            RequestParam requestParam = field.getAnnotation(RequestParam.class);
            String key = requestParam.key();
            if (TextUtils.isEmpty(key)) {
                key = field.getName();
            }
            try {
                field.setAccessible(true);
                Object value = field.get(requestObject);
                if (value instanceof List) {
                    // Lists are turned into JsonArray so they serialise as arrays and join the
                    // sign string as JSON text.
                    hashMap.put(key, JsonUtils.GSON.toJsonTree(value).getAsJsonArray());
                } else {
                    // Integer values of -2 are left out of the map. All other values, including
                    // null, are added.
                    if (!(value instanceof Integer) || (int) value != -2) {
                        hashMap.put(key, value);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return hashMap;
    }

    @NonNull
    private String signParams(HashMap<String, Object> params) {
        String signString = toSignString(params);
        // Logs the exact string that is signed, which is the sorted text from toSignString.
        AppLogger.debug(LOG_TAG, signString);
        return EncryptionUtils.sign(signString);
    }

}
