package com.business.stats;

import android.text.TextUtils;

import com.business.network.JsonUtils;
import com.business.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Self-hosted event analytics. Events are queued with the common params of the moment and a
 * timestamp, and uploaded as one JSON batch to the collector URL from a background thread: every
 * FLUSH_SECONDS after start(), or as soon as BATCH_SIZE events are waiting. A failed upload keeps
 * the events (up to MAX_QUEUE) for the next try.
 */
public class StatsAgent {

    private static final String TAG = "StatsAgent";
    private static final int BATCH_SIZE = 20;
    private static final int MAX_QUEUE = 500;
    private static final long FLUSH_SECONDS = 30;
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * Supplies the params sent with every event (device, app, user, location).
     */
    public interface ParamsProvider {
        Map<String, Object> get();
    }

    private static final StatsAgent INSTANCE = new StatsAgent();

    private static volatile ParamsProvider paramsProvider;
    private static volatile String uploadUrl;

    private final List<Map<String, Object>> queue = new ArrayList<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private ScheduledExecutorService executor;

    protected StatsAgent() {
    }

    /**
     * The collector URL is a setting: the system property tggy.stats.url, when set, takes the place
     * of the caller's URL (as tggy.base.url does for the API).
     */
    public static void init(ParamsProvider commonParams, String collectorUrl) {
        paramsProvider = commonParams;
        uploadUrl = System.getProperty("tggy.stats.url", collectorUrl);
    }

    /**
     * False until init has run (it runs once the user has agreed to the privacy terms).
     */
    static boolean isInitialised() {
        return uploadUrl != null;
    }

    public static StatsAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the periodic upload.
     */
    public synchronized void start() {
        if (executor != null) {
            return;
        }
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleWithFixedDelay(this::flush, FLUSH_SECONDS, FLUSH_SECONDS, TimeUnit.SECONDS);
    }

    public void onEvent(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    /**
     * Queues one event; params may be null.
     */
    private void enqueue(String eventId, StatsListener params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event_id", eventId);
        event.put("params", params != null ? params.toMap() : new LinkedHashMap<>());
        ParamsProvider provider = paramsProvider;
        if (provider != null) {
            try {
                event.put("common", provider.get());
            } catch (RuntimeException e) {
                Logger.d(TAG, "common params: " + e);
            }
        }
        event.put("timestamp", System.currentTimeMillis());
        boolean full;
        synchronized (queue) {
            if (queue.size() >= MAX_QUEUE) {
                queue.remove(0);
            }
            queue.add(event);
            full = queue.size() >= BATCH_SIZE;
        }
        Logger.d(TAG, eventId + " " + event.get("params"));
        ScheduledExecutorService current = executor;
        if (full && current != null) {
            current.execute(this::flush);
        }
    }

    public void onEvent(String eventId) {
        enqueue(eventId, null);
    }

    public void onEvent(String eventId, Map<String, ?> params) {
        enqueue(eventId, EventParams.create().putAll(params));
    }

    public void track(String eventId) {
        enqueue(eventId, null);
    }

    public void track(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void trackEvent(String eventId) {
        enqueue(eventId, null);
    }

    public void trackEvent(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void logEvent(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void event(String eventId) {
        enqueue(eventId, null);
    }

    public void report(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void onEventWithParams(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void trackEventWithParams(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    /**
     * Queues the event from a background thread (the common params may take a moment).
     */
    public void trackEventAsync(String eventId, StatsListener params) {
        ScheduledExecutorService current = executor;
        if (current != null) {
            current.execute(() -> enqueue(eventId, params));
        } else {
            enqueue(eventId, params);
        }
    }

    public void trackClick(String eventId) {
        enqueue(eventId, EventParams.create().put("action", "click"));
    }

    public void trackPopup(String eventId) {
        enqueue(eventId, EventParams.create().put("action", "popup"));
    }

    public void trackExposure(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void reportClick(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    public void reportEvent(String eventId, StatsListener params) {
        enqueue(eventId, params);
    }

    /**
     * Error report (failed requests).
     */
    public void report(StatsEvent error) {
        enqueue("app_error", error);
    }

    /**
     * Page view of a fragment, with its params.
     */
    public void reportPage(String page, StatsListener params) {
        enqueue("page_view", EventParams.create().put("page", page).putAll(params != null ? params.toMap() : null));
    }

    /**
     * Page view of an activity or dialog, keyed by its cache key.
     */
    public void load(String page, CacheCallback params) {
        reportPage(page, params);
    }

    public void reportInstall() {
        enqueue("app_install", null);
    }

    public void reportLoginStep(String step) {
        enqueue("login_step", EventParams.create().put("step", step));
    }

    public void reportLoginEvent(String code) {
        enqueue("login_event", EventParams.create().put("code", code));
    }

    /**
     * Uploads the waiting events as one batch; on failure they go back to the queue.
     */
    void flush() {
        String url = uploadUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<Map<String, Object>> batch;
        synchronized (queue) {
            if (queue.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(queue);
            queue.clear();
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("logs", batch);
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, JsonUtils.GSON.toJson(body)))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
        } catch (IOException | RuntimeException e) {
            Logger.d(TAG, "upload failed, " + batch.size() + " events kept: " + e);
            synchronized (queue) {
                queue.addAll(0, batch);
                while (queue.size() > MAX_QUEUE) {
                    queue.remove(queue.size() - 1);
                }
            }
        }
    }
}
