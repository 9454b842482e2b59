/*
 * Tests the two ways into the face verification guide: the Mine tab's verification badge and the
 * home page's tip for unverified users. Through the badge, the guide's button gets the app's "not
 * ready" answer, because the face SDK's licence is refused. The app then shows a toast, finishes,
 * and after a delay kills the process, which ShadowProcess records. clearKilled removes that
 * record after each test.
 */
package com.caldelia.tggy.business.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.fragment.home.HomeListTest;
import com.caldelia.tggy.business.main.mine.MineTab;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Store;

/**
 * Mine → the verification badge opens the face verification guide; the face SDK's licence
 * is refused, so the app takes its own "not ready" path: it says so, closes and ends the process.
 * The account stays unverified.
 */
public class AuthGuideActivityTest extends MineTab {

    @After
    public void clearKilled() {
        // Without clearing, the killed-process record would carry over to later tests in the same
        // run.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void faceVerificationIsNotReadyWithoutTheSdkLicence() {
        Store.Account me = signIn("13800180031", 1);
        MainActivity main = openMineTab();
        // Waits until my nickname shows, so the badge is tapped on loaded data.
        waitFor("the own data", () -> ((android.widget.TextView) main.findViewById(R.id.nickname_text_view)).length() > 0);
        main.findViewById(R.id.ll_auth).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthGuideActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded by the shadow, so the guide is built from it through
        // MineTab's start.
        AuthGuideActivity guide = start(AuthGuideActivity.class, next);

        guide.findViewById(R.id.ok_gradient_button).performClick();
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前人脸认证环境还未准备好，请重启应用再试", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
        // The process is killed a little after the toast, so the looper is moved on by a second
        // before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The account stays unconfirmed on the server.
        assertFalse(me.confirmed);
    }

    @Test
    public void theHomeTipOfAnUnverifiedUserOpensTheGuide() {
        signIn("13800180032", 2);
        MainActivity main = HomeListTest.startMain();
        android.view.View home = HomeListTest.home(main).getView();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.ll_rnrz).getVisibility());
        assertEquals("你还未进行人脸识别认证，认证后可享更多权限哦～", ((android.widget.TextView) home.findViewById(R.id.content)).getText().toString());

        home.findViewById(R.id.ll_rnrz).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthGuideActivity.class.getName(), next.getComponent().getClassName());
    }
}
