/*
 * Tests the slide-the-piece captcha screen against captchas that the server creates for the
 * signed-in account. open makes the captcha, starts the screen with the server's check answer, and
 * controls when the picture downloads run relative to the first layout. slide turns the SeekBar
 * one step at a time through its listener until the piece's x ratio satisfies a predicate. The
 * tests then read the screen's status text and the account's captchaX and captchaTries.
 */
package com.caldelia.tggy.business.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.homepage.CheckUserResponse;
import com.caldelia.tggy.view.captcha.CustomPictureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.IntPredicate;

import server.Store;

/**
 * The security check the server asks for (the code that opens it is missing: the screen
 * is started with the server's answer as its route would): slide the piece into its hole.
 */
public class AuthCheckActivityTest extends AppTestCase {

    /** The check screen with a fresh captcha of the server, its pictures loaded. */
    static AuthCheckActivity open(Store.Account me) {
        return open(me, false);
    }

    /** picturesFirst: the pictures arrive before the screen is first laid out. */
    static AuthCheckActivity open(Store.Account me, boolean picturesFirst) {
        // Creates a new captcha for the account. Index 0 is used as the background picture and
        // index 1 as the piece.
        String[] files = store().newCaptcha(me);
        CheckUserResponse check = new CheckUserResponse();
        check.data = new CheckUserResponse.Data();
        check.data.verification_required = true;
        check.data.verification_msg = "请完成安全验证";
        check.data.verification_data = new CheckUserResponse.verificationData();
        check.data.verification_data.back_url = server().filesUrl() + files[0];
        check.data.verification_data.front_url = server().filesUrl() + files[1];
        Intent route = new Intent(RuntimeEnvironment.getApplication(), AuthCheckActivity.class).putExtra("data", check);
        // the pictures arrive over the network after the first frame is drawn
        java.util.List<Runnable> network = new java.util.ArrayList<>();
        // AsyncTasks are collected in the list instead of running, so the test decides whether the
        // pictures load before or after layout.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(network::add);
        org.robolectric.android.controller.ActivityController<AuthCheckActivity> controller = Robolectric.buildActivity(AuthCheckActivity.class, route).create();
        if (picturesFirst) {
            network.forEach(Runnable::run);
            ShadowLooper.idleMainLooper();
        }
        // The screen is set up without ActivityController.setup, so the queued downloads can run
        // between create and start.
        AuthCheckActivity screen = controller.start().postCreate(null).resume().visible().get();
        android.view.View decor = screen.getWindow().getDecorView();
        // A fixed 1080x1920 measure and layout gives the picture view a real size before the
        // pictures are placed.
        decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        if (!picturesFirst) network.forEach(Runnable::run);
        // The status text switches to the drag prompt once the pictures are in, which marks the
        // screen as ready.
        waitFor("the pictures", () -> status(screen).equals("请拖动滑块或拼图块完成验证"));
        return screen;
    }

    static String status(AuthCheckActivity screen) {
        return ((TextView) screen.findViewById(R.id.status_text)).getText().toString();
    }

    /** Drags the slider until the piece's position (percent) meets the wish, and lets go. */
    static void slide(AuthCheckActivity screen, IntPredicate where) {
        SeekBar bar = screen.findViewById(R.id.seek_bar);
        CustomPictureView picture = screen.findViewById(R.id.picture_view);
        SeekBar.OnSeekBarChangeListener hand = shadowOf(bar).getOnSeekBarChangeListener();
        hand.onStartTrackingTouch(bar);
        // Steps progress from 0 upward and stops at the first position where the predicate holds
        // for the piece's x. If no position satisfies it, the slider ends at getMax and is
        // released there.
        for (int p = 0; p <= bar.getMax() && !where.test(picture.getCurrentXRatio()); p++) {
            bar.setProgress(p);
            hand.onProgressChanged(bar, p, true);
        }
        hand.onStopTrackingTouch(bar);
    }

    @Test
    public void pieceSlidIntoItsHolePassesAndClosesTheCheck() {
        Store.Account me = signIn("15700060031", 0);
        AuthCheckActivity screen = open(me);
        assertEquals("请完成安全验证", ((TextView) screen.findViewById(R.id.tv_msg)).getText().toString());
        screen.onBackPressed();
        assertFalse("back does not leave the check", screen.isFinishing());

        // Stopping within 2 percent of the hole's captchaX counts as a pass.
        slide(screen, x -> Math.abs(x - me.captchaX) <= 2);
        waitFor("the answer", screen::isFinishing);
        assertEquals("验证成功！", status(screen));
    }

    @Test
    public void piecePassesWhenThePicturesArriveBeforeTheFirstLayout() {
        Store.Account me = signIn("15700060033", 0);
        AuthCheckActivity screen = open(me, true);
        slide(screen, x -> Math.abs(x - me.captchaX) <= 2);
        waitFor("the answer", screen::isFinishing);
    }

    @Test
    public void missedSlidesCostTriesUntilTheCheckLocks() {
        Store.Account me = signIn("15700060032", 0);
        AuthCheckActivity screen = open(me);
        // Picks a stop point on the far side of the hole. For captchaX 70, the slider stops at x
        // 20 or more, about 50 away. For captchaX 30, it stops at 85 or more.
        int wrong = me.captchaX > 50 ? 20 : 85;
        // Three misses are made. The first two report 2 and then 1 tries left, and the third
        // reports that none remain.
        for (int left = 2; left >= 0; left--) {
            slide(screen, x -> x >= wrong);
            String expected = left > 0 ? "验证失败，您还剩" + left + "次机会" : "验证失败,您的机会已用完";
            waitFor("the answer", () -> status(screen).equals(expected));
            // Moves the main looper on by 2 seconds, so work delayed after a miss runs before the
            // next slide.
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
        // After the last miss, the screen stays open with the slider disabled, and the server has
        // no tries left.
        assertFalse(screen.isFinishing());
        assertFalse(screen.findViewById(R.id.seek_bar).isEnabled());
        assertTrue(me.captchaTries == 0);
    }
}
