package com.business.stats;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.business.app.AppContextHolder;
import com.business.util.Logger;

import java.util.Map;
import java.util.UUID;

/**
 * Named events with an attribute map (the @UmengAnalysis and @ActivePage advice report here),
 * recorded through StatsAgent, and the device id that requests and stats carry.
 */
public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";
    private static final String PREFS = "analytics";
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile String deviceId;
    private static volatile String channel;

    public static void init(Application application, String appKey, String appChannel) {
        channel = appChannel;
        Logger.d(TAG, "init channel=" + appChannel + " device=" + getDeviceId());
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same
     * across starts; empty only while there is no application context.
     */
    public static synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        return id;
    }

    public static void onEvent(String eventId) {
        StatsAgent.getInstance().onEvent(eventId);
    }

    public static void onEvent(String eventId, Map<String, ?> attributes) {
        StatsAgent.getInstance().onEvent(eventId, EventParams.create().putAll(attributes));
    }

    public static void onEventObject(String eventId, Map<String, ?> attributes) {
        onEvent(eventId, attributes);
    }

    public static void onPageStart(String page) {
        StatsAgent.getInstance().onEvent("page_start", EventParams.create().put("page", page));
    }

    public static void reportError(String message) {
        StatsAgent.getInstance().onEvent("error", EventParams.create().put("msg", message));
    }
}
