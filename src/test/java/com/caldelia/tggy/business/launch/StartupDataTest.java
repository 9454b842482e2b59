/*
 * Drives one full start of LaunchActivity and then checks three effects in the store that
 * AppTestCase exposes. It checks a device report in store().activeDevices, the option tables read
 * back from ProfileOptions, and an app_install event in store().statsEvents once the stats agent's
 * private flush has been invoked by reflection. A second launch at the end checks that the device
 * report is not repeated. The helpers only read the store, and they do so under the store's own
 * monitor.
 */
package com.caldelia.tggy.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.business.stats.AnalyticsHelper;
import com.business.stats.StatsAgent;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.business.login.profile.ProfileOptions;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * The background data of the start. The option tables come from get_register_data into
 * ProfileOptions, the first start is reported once (app_active), and the stats agent's batch of
 * events reaches the collector its setting points at (the server stand-in here).
 */
public class StartupDataTest extends AppTestCase {

    /** The stats agent's periodic upload (every 30 s), run now. */
    private static void uploadStats() throws ReflectiveOperationException {
        // flush is private, so it is looked up by name and opened with setAccessible. If it were
        // renamed, getDeclaredMethod would throw NoSuchMethodException and the test would fail
        // here instead of skipping the upload.
        Method flush = StatsAgent.class.getDeclaredMethod("flush");
        flush.setAccessible(true);
        flush.invoke(StatsAgent.getInstance());
    }

    private static List<Map<String, Object>> collected(String eventId) {
        List<Map<String, Object>> found = new ArrayList<>();
        // The scan holds the store's monitor while walking statsEvents. The matches go into a
        // fresh list, so callers read them after the lock is released.
        synchronized (store()) {
            for (Map<String, Object> event : store().statsEvents) {
                if (eventId.equals(event.get("event_id"))) {
                    found.add(event);
                }
            }
        }
        return found;
    }

    @Test
    public void theStartLoadsTheOptionsReportsTheInstallAndUploadsItsEvents() throws Exception {
        Store.Account account = signIn("15700070001", 1);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor("the main screen", launch::isFinishing);
        waitFor("the first start's report", () -> !store().activeDevices.isEmpty());
        assertEquals(AnalyticsHelper.getDeviceId(), store().activeDevices.get(0));

        ProfileOptions options = ProfileOptions.getInstance();
        waitFor("the option tables", () -> "白领".equals(options.femaleWorkOptions.get(2)));
        assertEquals("IT", options.maleWorkOptions.get(2));
        assertEquals("诈骗", options.reportTypes.get(2).type_name);
        assertEquals("看电影", options.dateOptions.get(2));

        uploadStats();
        List<Map<String, Object>> installs = collected("app_install");
        assertTrue("the collector got the install event", !installs.isEmpty());
        // The last install event is taken, so if the event was collected more than once, the
        // newest copy is the one checked.
        Map<?, ?> common = (Map<?, ?>) installs.get(installs.size() - 1).get("common");
        assertEquals(account.uid, common.get("uid"));
        assertEquals("android", common.get("system"));

        // a later start reports nothing again
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor("the main screen again", again::isFinishing);
        // A size of exactly 1 shows the second launch added no entry, so the device id checked
        // earlier stays the only one.
        assertEquals(1, store().activeDevices.size());
    }
}
