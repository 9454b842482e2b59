package com.business.network;

import com.business.util.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;

/**
 * Failure passed to ResponseCallback.onFailure/onError: the server's code, status and msg with the
 * raw JSON body in data, or a transport error (-1000) or build/HTTP/parse error (-2000).
 * Callers also read the same values under other names: body and target2 (data), message and
 * target (msg), statusCode and bizCode (status); syncAliases copies them before delivery.
 */
public class RequestError implements Serializable {

    public int    code;
    public int    status;
    public String msg;
    public String url;
    public String data;

    public String body;
    public String target2;
    public String message;
    public String target;
    public int    statusCode;
    public int    bizCode;

    /**
     * Used for server replies: code and msg come from the response body.
     */
    public RequestError(int code, String msg, String url) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        syncAliases();
    }

    /**
     * msg holds the full stack trace text, and a null throwable leaves it null. -1000 marks
     * transport and signature failures, and -2000 marks build, HTTP and parse failures.
     */
    public RequestError(int code, String url, Throwable throwable) {
        this.code = code;
        this.url = url;
        if (throwable != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            throwable.printStackTrace(ps);
            try {
                msg = baos.toString("utf-8");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            CloseUtils.closeQuietly(baos);
            CloseUtils.closeQuietly(ps);
        }
        syncAliases();
    }

    /**
     * Copies data, msg and status into their other names. RequestTask sets data and status after
     * construction, so CallbackDispatcher calls this again before delivery.
     */
    public RequestError syncAliases() {
        body = target2 = data;
        message = target = msg;
        statusCode = bizCode = status;
        return this;
    }

    @Override
    public String toString() {
        return "RequestError{code=" + code + ", status=" + status + ", msg=" + msg + ", url=" + url + "}";
    }
}
