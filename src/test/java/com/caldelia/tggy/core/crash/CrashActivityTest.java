/*
 * Checks the crash screen. crash calls the app's default uncaught-exception handler directly for
 * the main thread, with a SecurityManager installed that turns the process exit into an exception.
 * The screen the handler starts is then built from the recorded intent. The log it shows must hold
 * the stack trace and message, can be copied to the clipboard, and back does not close it. Opened
 * without crash data, the screen finishes at once.
 */
package com.caldelia.tggy.core.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * An uncaught exception on the main thread shows the crash screen with its log; the log
 * can be copied and back does not leave the screen.
 */
public class CrashActivityTest extends AppTestCase {

    /** The crash handler ends the process; here that exit is refused so the test goes on. */
    @SuppressWarnings("removal")
    private static void crash(Application app, Throwable error) {
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so the test can still put back the earlier manager.
        // Only exit is refused, and that refusal is thrown back to crash.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // The handler is called with the main looper's thread as the crashing thread, so it
            // takes its main-thread path.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), error);
        } catch (SecurityException exited) {
            // the process would end here
        } finally {
            // The earlier manager is restored even if the handler throws, so later tests are not
            // affected.
            System.setSecurityManager(before);
        }
    }

    @Test
    public void aCrashShowsTheCrashScreenWithItsLog() {
        signIn("13900190101", 1);
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier starts, so the next started activity is the one the crash caused.
        shadowOf(app).clearNextStartedActivities();

        crash(app, new IllegalStateException("boom on the main thread"));

        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), shown.getComponent().getClassName());
        ActivityController<CrashActivity> controller = Robolectric.buildActivity(CrashActivity.class, shown).setup();
        CrashActivity screen = controller.get();
        String log = ((TextView) screen.findViewById(R.id.log_text_view)).getText().toString();
        assertTrue(log, log.contains("Stack trace:"));
        assertTrue(log, log.contains("IllegalStateException: boom on the main thread"));

        screen.findViewById(R.id.copy_view).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The clipboard holds exactly the text shown in the log view.
        assertEquals(log, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutTheCrashDataTheScreenCloses() {
        // An empty intent carries no crash data.
        CrashActivity screen = Robolectric.buildActivity(CrashActivity.class, new Intent()).setup().get();
        assertTrue(screen.isFinishing());
    }
}
