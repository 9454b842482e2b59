package com.caldelia.tggy.net.converter;

import com.caldelia.tggy.net.exception.ResponseCodeException;
import com.caldelia.tggy.net.exception.ResponseInvalidException;
import com.caldelia.tggy.net.model.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters of the Retrofit client. A request body is the JSON of the model object. A
 * response is the envelope {code, status, msg, data}: it succeeds only when code and status are
 * both 0, else a {@link ResponseCodeException} carries code, status, msg and the raw body. The whole
 * envelope is then read as the response type, and a response whose isValid() fails ends in a
 * {@link ResponseInvalidException}.
 */
public final class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");

    private final Gson gson = new Gson();

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> RequestBody.create(JSON, gson.toJson(value));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return body -> {
            String raw;
            try {
                raw = body.string();
            } finally {
                body.close();
            }
            JsonObject root = JsonParser.parseString(raw).getAsJsonObject();
            int code = intOf(root.get("code"));
            int status = intOf(root.get("status"));
            if (code != 0 || status != 0) {
                JsonElement msg = root.get("msg");
                ResponseCodeException e = new ResponseCodeException(code,
                        msg == null || msg.isJsonNull() ? "" : msg.getAsString(), raw);
                e.status = status;
                throw e;
            }
            Object response = gson.fromJson(root, type);
            if (response instanceof BaseResponse && !((BaseResponse) response).isValid()) {
                throw new ResponseInvalidException((BaseResponse) response);
            }
            return response;
        };
    }

    private static int intOf(JsonElement e) {
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
