package com.caldelia.tggy.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.business.app.VerifyInitEvent;
import com.business.event.EventDispatcher;
import com.business.util.BoolPrefs;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.login.MobileLoginActivity;
import com.caldelia.tggy.storage.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.Store;

/**
 * The start-up routing after the consent. A returning signed-in user goes to the
 * main screen once check_update answers; a new one is offered one-tap sign-in, which is not
 * available here, so the SMS sign-in screen opens.
 */
public class LaunchFragmentTest extends AppTestCase {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aReturningSignedInUserGoesToTheMainScreen() {
        Store.Account account = signIn("13800000201", 0);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        waitFor("the main screen", launch::isFinishing);

        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(PreferenceHelper.getInstance().getBoolean("is_app_installed", false));
        waitFor("the push id", () -> account.pushId != null && !account.pushId.isEmpty());
    }

    @Test
    public void withoutOneTapSignInTheVerifyResultOpensSmsSignInAtOnce() {
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // the launcher waits up to 5 s for the one-tap SDK; its answer ends the wait
        assertNull(nextStarted());
        assertFalse(launch.isFinishing());

        EventDispatcher.post(new VerifyInitEvent(8004));
        waitFor("the SMS sign-in", launch::isFinishing);

        Intent next = nextStarted();
        assertEquals(MobileLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("name", false));
    }
}
