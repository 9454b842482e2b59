/*
 * Calls MyReceiver.onReceive directly with intents from push, then reads the activity starts
 * Robolectric recorded. The first test follows an opened notification from the receiver to
 * LaunchActivity and on to MainActivity, checking that the "data" extra survives both hops. The
 * second test checks that two other actions, and an opened action without extras, start nothing.
 * Each test clears the recorded starts first, so an earlier start is never mistaken for the
 * receiver's.
 */
package com.caldelia.tggy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.launch.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

/**
 * A tapped push notification opens the app: the receiver starts the launcher with the
 * push's extras, and the launcher passes the push's data on to the main screen.
 */
public class MyReceiverTest extends AppTestCase {

    /**
     * Every broadcast carries the same notification id, JSON extra and "data" value; the tests
     * vary only the action.
     */
    private static Intent push(String action) {
        Intent intent = new Intent(action);
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        intent.putExtra("cn.jpush.android.EXTRA", "{\"type\":\"chat\"}");
        intent.putExtra("data", "chat:10086");
        return intent;
    }

    @Test
    public void anOpenedNotificationStartsTheLauncherWhichOpensTheMainScreenWithTheData() {
        signIn("13900190201", 0);
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Clearing the queue leaves getNextStartedActivity below with only the receiver's start.
        shadowApp.clearNextStartedActivities();

        new MyReceiver().onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_OPENED"));

        Intent launch = shadowApp.getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // assertEquals on the whole flag word means any flag beyond NEW_TASK and CLEAR_TOP fails
        // the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, launch.getFlags());
        assertEquals("chat:10086", launch.getStringExtra("data"));

        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // The launcher's start may be recorded on the application's shadow or on its own, which
        // keep separate queues; peek polls both without consuming the entry.
        waitFor("the main screen", () -> shadowApp.peekNextStartedActivity() != null || shadowOf(launcher).peekNextStartedActivity() != null);
        // Takes the intent from whichever shadow holds it, preferring the launcher's own queue.
        Intent main = shadowOf(launcher).peekNextStartedActivity() != null
                ? shadowOf(launcher).getNextStartedActivity() : shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The value is read back as a Serializable extra and compared to the same String the push
        // carried.
        assertEquals("chat:10086", main.getSerializableExtra("data"));
    }

    @Test
    public void otherPushBroadcastsStartNothing() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        MyReceiver receiver = new MyReceiver();
        receiver.onReceive(app, push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        receiver.onReceive(app, push("cn.jpush.android.intent.MESSAGE_RECEIVED"));
        // a broadcast without extras is dropped, not thrown
        receiver.onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // One null check covers all three broadcasts, since any start from any of them would leave
        // an entry in the cleared queue.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
