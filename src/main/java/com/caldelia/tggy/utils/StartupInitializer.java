package com.caldelia.tggy.utils;

import com.business.stats.StatsAgent;
import com.business.util.Logger;
import com.caldelia.tggy.AppConfig;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.storage.PreferenceStore;

/**
 * Start-up work that follows the network and IM set-up of the application.
 */
public class StartupInitializer {

    private static boolean done;

    public static synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        Logger.setDebug(AppConfig.DEBUG);
        // Counts the starts of the main process.
        PreferenceStore store = PreferenceStore.getInstance();
        store.put("startup_count", store.get("startup_count", 0) + 1);
        store.put("last_startup_time", System.currentTimeMillis());
        StatsAgent.getInstance().onEvent("app_start");
        // The option tables of the forms and lists (get_register_data) are asked for at the start.
        ProfileOptions.getInstance();
    }
}
