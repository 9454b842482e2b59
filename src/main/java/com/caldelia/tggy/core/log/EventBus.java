package com.caldelia.tggy.core.log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The log bus of the debug screen: log lines handed to {@link Logger#log} reach every listener,
 * and {@link Logger#getGson()} formats objects for the log.
 */
public final class EventBus {

    public static final Logger logger = new Logger();

    private EventBus() {
    }

    public static final class Logger {

        private final Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();

        private final List<Function1<? super String, Unit>> listeners = new CopyOnWriteArrayList<>();

        private Logger() {
        }

        @NonNull
        public Gson getGson() {
            return gson;
        }

        public void addListener(@NonNull Function1<? super String, Unit> listener) {
            listeners.add(listener);
        }

        public void log(@NonNull String message) {
            for (Function1<? super String, Unit> listener : listeners) {
                listener.invoke(message);
            }
        }
    }
}
