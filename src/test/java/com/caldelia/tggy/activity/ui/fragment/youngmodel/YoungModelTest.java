/*
 * Drives teen mode end to end through the app's screens against the in-process server store.
 * `settings()` first runs check_update so the settings entry appears. `tap` then moves from screen
 * to screen by clicking a view and building the screen that click started. Each case signs an
 * account in and walks the SMS code screen and the password screen to the switch. It then reads
 * the result both from the store's account fields and from the number of pages in the restarted
 * main screen's home pager.
 */
package com.caldelia.tggy.activity.ui.fragment.youngmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.dialog.CheckProtocolDialog;
import com.caldelia.tggy.business.login.MobileLoginActivity;
import com.caldelia.tggy.business.login.MobileLoginActivityTest;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Teen mode, from Settings "young_model" of the mine tab. The first time the phone is
 * checked by SMS and a password set; switching restarts the main screen, whose home tab then
 * lacks the nearby and new-user tabs (as after a login that answers minor_mode_on 1).
 */
public class YoungModelTest extends MineTab {

    /** Settings, after the start's check_update (which offers teen mode). */
    private static BaseActivity settings() {
        // Passing null runs the update check with no callback of its own; the wait polls until the
        // answer has turned teen mode on in AccountManager, since the settings entry depends on
        // that flag.
        AccountManager.getInstance().checkUpdate(null);
        waitFor("check_update", () -> AccountManager.getInstance().isYoungModelEnabled());
        // Opens the mine tab and taps the menu entry drawn with `R.drawable.pic_me_setting`,
        // giving the settings screen.
        return tapMenu(openMineTab(), R.drawable.pic_me_setting);
    }

    /**
     * Returns the screen a tap on view id starts, built as class next. It waits until the tap has
     * queued a start, so taps whose handlers run on a later looper turn still work.
     */
    private static <T extends Activity> T tap(Activity screen, int id, Class<T> next) {
        // Drains intents already queued on this screen, so the intent taken after the click can
        // only be the one the click produced.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens started before this tap
        }
        screen.findViewById(id).performClick();
        // `peekNextStartedActivity` only looks, leaving the intent in place for the
        // `getNextStartedActivity` call that hands it to `start`.
        waitFor("the next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        return start(next, shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Clicks and returns the newest toast text; it suits only checks the click handler makes at
     * once on the main thread, not ones waiting on the server.
     */
    private static String toastAfterTap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs tasks already posted to the main looper, so a toast posted by the click is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Counts the pages of the main screen's home pager: 3 with teen mode off and 1 with it on, as
     * the cases below assert.
     */
    private static int homeTabs(MainActivity main) {
        return ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    @Test
    public void firstTimeTheSmsCheckAndANewPasswordSwitchItOnAndHideTwoHomeTabs() {
        // A fresh account with teen mode off and no teen password, so the first-time path is
        // taken.
        Store.Account account = signIn("15700050001", Store.FEMALE);
        BaseActivity settings = settings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.young_model_simple_item_view).getVisibility());

        // With no password yet, the entry opens the SMS check screen first.
        BaseActivity code = tap(settings, R.id.young_model_simple_item_view, BaseActivity.class);
        type(code, R.id.phone_number_edit_text, account.phone);
        code.findViewById(R.id.send_verification_code_view).performClick();
        waitFor("the code sent", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code field of this screen has id `password_edit_text`; the code comes from the
        // store's record of the last SMS sent to that phone.
        type(code, R.id.password_edit_text, store().lastSmsCode(account.phone));

        BaseActivity pwd = tap(code, R.id.next_button, BaseActivity.class);
        // This title asks for a new password, which marks the first-time path; the sign-in case
        // below sees the "enter" wording instead.
        assertEquals("请设置密码，用于开启/关闭青少年模式", ((TextView) pwd.findViewById(R.id.title2)).getText().toString());
        type(pwd, R.id.input_pwd, "135790");
        BaseActivity main = tap(pwd, R.id.next_button, BaseActivity.class);
        // Teen mode is still off, so only the open switch is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.sb_open).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sb_close).getVisibility());

        // Switching restarts the main screen: the old one finishes, and the store now holds the
        // mode and the password typed.
        MainActivity restarted = tap(main, R.id.sb_open, MainActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(account.youngMode);
        assertEquals("135790", account.youngPassword);
        assertEquals(1, homeTabs(restarted));
    }

    @Test
    public void aSignInWithItOnHidesTheTabsAndThePasswordScreenSwitchesItOff() {
        Store.Account account = signIn("15700050002", Store.FEMALE);
        // Both fields are set on the store's account before the SMS login, so that login's answer
        // reports teen mode on.
        account.youngPassword = "246800";
        account.youngMode = true;
        // signing in by SMS: the login answer says minor_mode_on
        MobileLoginActivity login = MobileLoginActivityTest.openSmsLogin();
        type(login, R.id.phone_number_edit_text, account.phone);
        login.findViewById(R.id.send_verification_code_view).performClick();
        // Runs the click's posted work, which shows the protocol dialog; the code is only sent
        // after agree is tapped.
        ShadowLooper.idleMainLooper();
        ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag(CheckProtocolDialog.class.getName()))
                .getDialog().findViewById(R.id.agree).performClick();
        waitFor("the SMS code", () -> store().lastSmsCode(account.phone) != null);
        type(login, R.id.password_edit_text, store().lastSmsCode(account.phone));
        login.findViewById(R.id.next_button).performClick();
        // A successful login finishes the login screen; the main screen it started then has a
        // single home page.
        waitFor("the login", login::isFinishing);
        assertEquals(1, homeTabs(start(MainActivity.class, MobileLoginActivityTest.nextStarted())));

        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        // `youngModelStatus` 1 means the app has learnt that teen mode is on; the entry is only
        // tapped after that, so it leads to the password check.
        waitFor("the teen-mode state", () -> AccountManager.getInstance().youngModelStatus == 1);

        // A password already exists, so the entry skips the SMS screen and asks for the password.
        BaseActivity pwd = tap(settings, R.id.young_model_simple_item_view, BaseActivity.class);
        assertEquals("请输入密码，用于开启/关闭青少年模式", ((TextView) pwd.findViewById(R.id.title2)).getText().toString());
        type(pwd, R.id.input_pwd, "246800");
        BaseActivity main = tap(pwd, R.id.next_button, BaseActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sb_close).getVisibility());

        // Closing restarts the main screen with all 3 home pages, and the store's flag goes back
        // to false.
        MainActivity restarted = tap(main, R.id.sb_close, MainActivity.class);
        assertFalse(account.youngMode);
        assertEquals(3, homeTabs(restarted));
    }

    @Test
    public void theCodeScreenWantsPhoneAndCodeAndRefusesAWrongCode() {
        Store.Account account = signIn("15700050003", Store.MALE);
        BaseActivity code = tap(settings(), R.id.young_model_simple_item_view, BaseActivity.class);

        // An empty phone is refused by both buttons before any request; with a phone but no code,
        // next asks for the code.
        assertEquals("手机号不能为空", toastAfterTap(code, R.id.send_verification_code_view));
        assertEquals("手机号不能为空", toastAfterTap(code, R.id.next_button));
        type(code, R.id.phone_number_edit_text, account.phone);
        assertEquals("验证码不能为空", toastAfterTap(code, R.id.next_button));

        // A code the store never sent: the server refuses it, no password screen starts and no
        // password is saved.
        type(code, R.id.password_edit_text, "000000");
        code.findViewById(R.id.next_button).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(code).peekNextStartedActivity());
        assertEquals("", account.youngPassword);
    }
}
