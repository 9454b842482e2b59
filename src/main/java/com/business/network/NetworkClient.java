package com.business.network;

import android.app.Application;

import com.business.util.Logger;
import com.torletor.network.task.CallbackDispatcher;
import com.torletor.network.task.RequestTask;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Owner of the one OkHttpClient of the annotated request stack. init takes the configuration
 * built by {@link Builder}; request sends an annotated request object through RequestTask,
 * whose interceptor check (NetworkConfig.getMonitor) decides whether it goes out.
 */
public final class NetworkClient {

    private static final String TAG = "NetworkClient";

    private static volatile OkHttpClient client;
    private static volatile Config config;

    private NetworkClient() {
    }

    public static synchronized void init(Config newConfig) {
        config = newConfig;
        NetworkConfig.apply(newConfig);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        if (!newConfig.release) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Logger.d(TAG, message));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        client = builder.build();
    }

    public static Config getConfig() {
        return config;
    }

    /**
     * Sends the request object; the callback (may be null) gets the parsed reply or the error on
     * the main thread.
     */
    public static <T> void request(Object request, ResponseCallback<T> callback) {
        OkHttpClient current = client;
        if (request == null) {
            return;
        }
        if (current == null) {
            Logger.d(TAG, "request before NetworkClient.init: " + request.getClass().getName());
            CallbackDispatcher.dispatchError(null, new RequestError(-2000, null, new IllegalStateException("NetworkClient is not initialised")), callback);
            return;
        }
        RequestTask.request(current, request, callback);
    }

    public static <T> void enqueue(Object request, ResponseCallback<T> callback) {
        request(request, callback);
    }

    /**
     * Settings of the client. The app writes
     * {@code new Builder().build(app, new Builder().setRelease(..).setInterceptor(..), baseUrl)}.
     */
    public static final class Builder {

        private ReportConfig reportConfig;
        private boolean release;
        private RequestInterceptor interceptor;

        public Builder setReportConfig(ReportConfig reportConfig) {
            this.reportConfig = reportConfig;
            return this;
        }

        public Builder setRelease(boolean release) {
            this.release = release;
            return this;
        }

        public Builder setInterceptor(RequestInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /**
         * Settings made on options win over those made on this builder.
         */
        public Config build(Application application, Builder options, String baseUrl) {
            Builder source = options != null ? options : this;
            return new Config(application,
                    source.reportConfig != null ? source.reportConfig : reportConfig,
                    source.release || release,
                    source.interceptor != null ? source.interceptor : interceptor,
                    baseUrl);
        }
    }

    public static final class Config {

        public final Application application;
        public final ReportConfig reportConfig;
        public final boolean release;
        public final RequestInterceptor interceptor;
        public final String baseUrl;

        Config(Application application, ReportConfig reportConfig, boolean release, RequestInterceptor interceptor, String baseUrl) {
            this.application = application;
            this.reportConfig = reportConfig;
            this.release = release;
            this.interceptor = interceptor;
            this.baseUrl = baseUrl;
        }
    }
}
