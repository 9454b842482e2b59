/*
 * Sets up the HTTP stack that the app's API calls go through. getInstance lazily builds one
 * NetHelper, whose constructor assembles an OkHttp client (a body logger whose output is
 * discarded, a header interceptor, timeouts and platform-default TLS trust) and a Retrofit
 * instance on top of it. Callers get typed API proxies from getService, which creates each
 * interface's proxy once and reuses it. The base URL comes from an index stored in PreferenceStore
 * under switch_base_url; switchEnvironment advances that index, rebuilds Retrofit and empties the
 * service cache, so later getService calls bind to the new URL. logLong is a standalone helper
 * that writes long strings to Logcat in chunks.
 */
package com.caldelia.tggy.net;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.exception.WTFException;
import com.caldelia.tggy.core.util.DeviceIdentity;
import com.caldelia.tggy.net.converter.JsonConverterFactory;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.util.DeviceInfo;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit client and caches the created services.
 */
public final class NetHelper {

    private static final String TAG = "NetHelper";
    private static NetHelper instance;
    HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.BODY;
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            NetHelper.logLong("http", "OkHttp" + "====Message:" + message);
        }
    }).setLevel(logLevel);

    /**
     * Replaced by switchEnvironment; getService creates new proxies from whatever value it holds
     * at that moment.
     */
    @NonNull
    private Retrofit retrofit;

    /**
     * Holds one Retrofit proxy per service interface for the current base URL; switchEnvironment
     * empties it.
     */
    private final Map<Class<?>, Object> serviceCache = new ArrayMap<>();

    private NetHelper() {

        // Body-level logging is configured here, but NoOpLogger discards every line, so this
        // interceptor produces no output.
        HttpLoggingInterceptor mLogInterceptor = new HttpLoggingInterceptor(new NoOpLogger());
        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // OkHttp runs interceptors in the order they are added, so the logger sees each request
        // before the header interceptor below adds its headers.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(mLogInterceptor)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The authentication header is left out while AccountManager has no token;
                    // every other header is added to each request.
                    String token = AccountManager.getInstance().getToken();
                    if (token != null)
                        request.addHeader("authentication", token);

                    request.addHeader("device-id", DeviceIdentity.INSTANCE.getDeviceId());
                    request.addHeader("platform", "1");
                    // The version headers are fixed strings here, not read from package info.
                    request.addHeader("version", "2.6.6");
                    request.addHeader("version-code", "2060600");
                    request.addHeader("device-model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
                    request.addHeader("channel", DeviceInfo.channel);
                    request.addHeader("system-version", "" + android.os.Build.VERSION.SDK_INT);
                    request.addHeader("app-name", "tgkj");
                    return chain.proceed(request.build());
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS);
        // If the default trust setup fails, the error is only printed and the client keeps
        // OkHttp's own TLS defaults.
        try {
            configureDefaultTrust(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The base URL is read once here; JsonConverterFactory handles bodies, and the RxJava 2
        // adapter lets service methods return RxJava types.
        retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(builder.build())
                .addConverterFactory(new JsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @NonNull
    public static String getBaseUrl() {
        // The stored Environment; the first one can be pointed elsewhere with the system property
        // tggy.base.url.
        int i = PreferenceStore.getInstance().get("switch_base_url", 0);
        // The stored index is used directly on Environment.values(), so it must lie between 0 and
        // the last index, or an ArrayIndexOutOfBoundsException is thrown.
        return i == 0 ? System.getProperty("tggy.base.url", Environment.values()[0].url) : Environment.values()[i].url;
    }

    @NonNull
    public static NetHelper getInstance() {
        // Lazy creation: the constructor runs only while instance is still null.
        if (instance == null) {
            instance = new NetHelper();
        }
        return instance;
    }

    @NonNull
    public Environment switchEnvironment() {
        Environment[] environments = Environment.values();
        int environmentIndex = PreferenceStore.getInstance().get("switch_base_url", 0);
        // Wraps to 0 after the last entry: with RELEASE and DEV, 0 becomes 1 and 1 becomes 0, and
        // any index at or past the last entry also becomes 0.
        environmentIndex = environmentIndex < environments.length - 1 ? environmentIndex + 1 : 0;
        // Saved before rebuilding, because getBaseUrl reads the index back from PreferenceStore.
        PreferenceStore.getInstance().put("switch_base_url", environmentIndex);
        // newBuilder keeps the OkHttp client and the factories; only the base URL changes.
        retrofit = retrofit.newBuilder()
                            .baseUrl(getBaseUrl())
                            .build();
        // Cached proxies were made by the old Retrofit, so they are dropped and created again on
        // the next getService call.
        serviceCache.clear();
        return environments[environmentIndex];
    }

    /**
     * Skips SSL certificate verification.
     *
     * @param builder OkHttpClient.Builder to configure
     * @throws NoSuchAlgorithmException no algorithm SSL
     * @throws KeyManagementException   SSL Exception
     */
    private static void disableSslVerification(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                return new java.security.cert.X509Certificate[0];
            }
        }};
        // Install the all-trusting trust manager SSL Context
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
        builder.sslSocketFactory(sslContext.getSocketFactory());
        builder.hostnameVerifier((hostname, session) -> !TextUtils.isEmpty(hostname) && hostname.contains("appserver"));
    }

    public static void logLong(String tag, String msg) {
        // The chunk length shrinks with the tag: for tag "http" it is 1997, so a 5000-character
        // message is logged as 1997, 1997 and 1006 characters. The tag must be shorter than 2001
        // characters for maxLength to be positive.
        int maxLength = 2001 - tag.length();
        String sub;
        while (msg.length() > maxLength) {
            sub = msg.substring(0, maxLength);
            msg = msg.substring(maxLength);
            Log.i(tag, sub);
        }
        // Runs even when msg is empty, which logs one empty line.
        Log.i(tag, msg); // 打印剩余日志
    }

    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    public <Service> Service getService(Class<Service> serviceClass) {
        // containsKey is used rather than a null check on get, so a key mapped to null is reported
        // with WTFException instead of being created again.
        if (serviceCache.containsKey(serviceClass)) {
            Service instance = serviceClass.cast(serviceCache.get(serviceClass));
            if (instance == null) throw new WTFException();
            return instance;
        } else {
            // First request for this interface: the proxy is built against the current base URL
            // and stays cached until switchEnvironment.
            Service instance = retrofit.create(serviceClass);
            serviceCache.put(serviceClass, instance);
            return instance;
        }
    }

    /**
     * Uses the system default {@link X509TrustManager}.
     */
    private static void configureDefaultTrust(OkHttpClient.Builder builder)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        // init with a null KeyStore makes the factory use the platform's default trusted CA store.
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        // Only the first trust manager is used; the cast throws ClassCastException if it is not an
        // X509TrustManager.
        X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, new TrustManager[]{x509TrustManager}, new SecureRandom());
        // The socket factory and the same trust manager are passed together, as OkHttp's
        // two-argument overload expects.
        builder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);

    }

    /**
     * Logger whose log method ignores every message; the constructor's interceptor uses it.
     */
    private class NoOpLogger implements HttpLoggingInterceptor.Logger {

        private StringBuilder buffer = new StringBuilder();

        NoOpLogger() {

        }

        @Override
        public void log(String message) {
        }

    }

    /**
     * Order matters: getBaseUrl takes the stored index (0 by default) and switchEnvironment cycles by index.
     */
    public enum Environment {
        RELEASE("https://api.appserver.example/api/v1/"),
        DEV("http://api_dev.appserver.example/api/v1/");

        /**
         * Base URL ending in a slash, which Retrofit's baseUrl requires.
         */
        public final String url;

        Environment(String url) {
            this.url = url;
        }
    }
}
