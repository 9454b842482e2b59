/*
 * Starts LaunchActivity fresh, finds the consent dialog by its simple class name tag and clicks
 * its buttons. It checks the AGREE_PRIVACE flag, whether LaunchFragment fills R.id.content, the
 * launch count, and the next started activity. Refusing shows a CommonDialog. Refusing that one
 * finishes the activity and records a kill of the own process in ShadowProcess, while agreeing
 * there starts the app as on the first agree. tearDown destroys the activity, the router and the
 * recorded kills so that no test sees another's state.
 */
package com.caldelia.tggy.business.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.business.util.BoolPrefs;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.permission.PermissionFragment;
import com.caldelia.tggy.business.login.MobileLoginActivity;
import com.caldelia.tggy.storage.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;


/**
 * The privacy consent on first start. The launcher shows the consent; agreeing stores it
 * and starts the app (initMainProccess, then the launch screen, which takes a new user on to the
 * SMS sign-in screen); refusing asks once more, and refusing again closes the app.
 */
public class LaunchActivityTest extends com.caldelia.tggy.AppTestCase {

    /**
     * Kept so tearDown can destroy the activity a test started.
     */
    private ActivityController<LaunchActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        try {
            // ARouter is destroyed so the next test starts without it.
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // the app starts ARouter only once the consent is given
        }
        // Clearing the recorded kills keeps refusingTwiceClosesTheApp from making a later
        // wasKilled check pass.
        ShadowProcess.clearKilledProcesses();
    }

    private LaunchActivity start() {
        controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        // Idling lets the consent dialog, shown by posted work, be added before a test looks for
        // it.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Asserts that a dialog fragment tagged with the type's simple name is shown and returns it
     * typed. It fails when the fragment is missing, of another type, or not showing.
     */
    private static <T extends DialogFragment> T shown(LaunchActivity activity, Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertTrue(type.getSimpleName() + " is shown", type.isInstance(fragment));
        Dialog dialog = ((DialogFragment) fragment).getDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return type.cast(fragment);
    }

    private static void click(DialogFragment fragment, int id) {
        fragment.getDialog().findViewById(id).performClick();
        // Idling after the click runs whatever the button posted, such as dismissing the dialog or
        // adding the next one.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartShowsTheConsentAndAgreeingStoresItAndStartsTheApp() {
        LaunchActivity activity = start();

        PermissionFragment consent = shown(activity, PermissionFragment.class);
        TextView content = consent.getDialog().findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("《晴空乐园服务协议》与《晴空乐园隐私政策》"));
        // The default false is what an unset flag reads as, so this proves nothing was stored
        // before agreeing.
        assertFalse(BoolPrefs.getBoolean("AGREE_PRIVACE", false));
        // R.id.content holds no LaunchFragment until consent is given.
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LaunchFragment);

        click(consent, R.id.next_button);

        assertTrue(BoolPrefs.getBoolean("AGREE_PRIVACE", false));
        assertFalse(consent.isAdded());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LaunchFragment);
        // The first agreed start counts one launch.
        assertEquals(1, PreferenceHelper.getInstance().getInt("insert_launch_count", 0));

        // A new user is taken on to the SMS sign-in screen (one-tap sign-in is not available),
        // and the launcher closes.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MobileLoginActivity.class.getName(), next.getComponent().getClassName());
        // The SMS sign-in screen receives the boolean extra "name" as true.
        assertTrue(next.getBooleanExtra("name", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        LaunchActivity activity = start();

        // The close button refuses the consent, which brings up a second ask as a CommonDialog.
        click(shown(activity, PermissionFragment.class), R.id.close);

        CommonDialog again = shown(activity, CommonDialog.class);
        TextView message = again.getDialog().findViewById(R.id.center_message);
        assertEquals("不同意将无法使用我们的产品和服务，并会退出APP", message.getText().toString());

        click(again, R.id.close);

        assertTrue(activity.isFinishing());
        // ShadowProcess only records the kill of the own process id, so the test JVM keeps
        // running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Refusing stores nothing, so the flag still reads as false.
        assertFalse(BoolPrefs.getBoolean("AGREE_PRIVACE", false));
    }

    @Test
    public void agreeingAfterTheFirstRefusalStartsTheApp() {
        LaunchActivity activity = start();

        click(shown(activity, PermissionFragment.class), R.id.close);
        // next_button on the second ask agrees, with the same result as agreeing the first time.
        click(shown(activity, CommonDialog.class), R.id.next_button);

        assertTrue(BoolPrefs.getBoolean("AGREE_PRIVACE", false));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LaunchFragment);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }
}
