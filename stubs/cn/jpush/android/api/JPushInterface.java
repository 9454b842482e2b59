// Stand-in for the JPush SDK (cn.jpush.android.api), which no registry serves.
// There is no push service here: init gives the device a local registration id (kept in the app's
// preferences) and the badge number is only recorded.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static volatile boolean debugMode;
    private static volatile boolean initialised;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (context == null) return;
        initialised = true;
        getRegistrationID(context);
    }

    public static boolean isInitialised() {
        return initialised;
    }

    /** The id this device is known by to the push service; "" before init, as the real SDK. */
    public static String getRegistrationID(Context context) {
        if (context == null || !initialised) return "";
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** Sets the launcher icon's badge; there is no launcher here. */
    public static void setBadgeNumber(Context context, int number) {
    }
}
