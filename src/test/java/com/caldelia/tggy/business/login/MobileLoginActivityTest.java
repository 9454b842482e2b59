/*
 * Tests SMS and password sign-in on MobileLoginActivity and PasswordMobileLoginActivity. It also
 * provides static helpers that the other login tests import as a small driver. Activities are
 * built from Intents whose target class is checked first, clicks are followed by idling the main
 * looper, and navigation is read from the Intents the application recorded. Each test reads its
 * outcome from toasts, the store and AccountManager.
 */
package com.caldelia.tggy.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.business.router.ChatRequest;
import com.business.router.Router;
import com.business.util.BoolPrefs;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.dialog.CheckProtocolDialog;
import com.caldelia.tggy.business.login.profile.create.ProfileSexActivity;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Sign-in with phone and SMS code, and with password, on the screen the launcher
 * opens for a new user.
 */
public class MobileLoginActivityTest extends AppTestCase {

    @Before
    public void consentGiven() {
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        SgAppApplication.sInstance.initMainProccess();
    }

    /** The SMS sign-in screen as the launcher opens it (goMobileLogin). */
    public static MobileLoginActivity openSmsLogin() {
        // Router.buildIntent turns this request into the Intent, and open then asserts that it
        // names MobileLoginActivity, so a change in the route mapping fails here.
        ChatRequest request = new ChatRequest("/yueniao/MobileLoginActivity");
        request.toLogin = Boolean.TRUE;
        request.data = "";
        return open(MobileLoginActivity.class, Router.buildIntent(RuntimeEnvironment.getApplication(), request));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull(intent);
        // Comparing the component's class name catches an Intent built for a different screen
        // before Robolectric builds anything.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Intent nextStarted() {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next one
        // and returns null once none are left. Callers use that null to show that nothing was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void tap(Activity activity, int id) {
        // Idling the main looper after the click runs whatever the click queued there, so toasts
        // and started Intents can be asserted right away.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeSignsInAndANewPhoneBecomesANewAccount() {
        String phone = "13800000401";
        MobileLoginActivity login = openSmsLogin();
        TextView agreement = login.findViewById(R.id.agreement_view);
        assertEquals("《用户协议》《隐私政策》并支持一键登录", agreement.getText().toString());
        // Drawing the agreement text onto a 1080 by 200 bitmap makes the view lay out and render
        // its text, so its drawing code runs at least once.
        agreement.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));

        type(login, R.id.phone_number_edit_text, phone);
        tap(login, R.id.send_verification_code_view);
        // the agreement box is not ticked: the protocol dialog asks first; agreeing sends the code
        DialogFragment protocol = (DialogFragment) login.getSupportFragmentManager()
                .findFragmentByTag(CheckProtocolDialog.class.getName());
        // The dialog is found under CheckProtocolDialog's class name as its tag. If it were shown
        // under another tag, protocol would be null here.
        assertTrue(protocol.getDialog().isShowing());
        protocol.getDialog().findViewById(R.id.agree).performClick();
        waitFor("the SMS code", () -> store().lastSmsCode(phone) != null);
        // Agreeing in the dialog leaves the checkbox selected, and the agreement state is read
        // through the view's selected flag.
        assertTrue(login.findViewById(R.id.checkbox).isSelected());
        waitFor("the countdown", () -> !login.findViewById(R.id.send_verification_code_view).isEnabled());

        // The SMS code goes into password_edit_text, because on this screen that field takes the
        // code.
        type(login, R.id.password_edit_text, store().lastSmsCode(phone));
        tap(login, R.id.next_button);
        waitFor("the login", login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Store.Account account = store().byPhone(phone);
        assertNotNull(account);
        assertEquals(account.uid, AccountManager.getInstance().getUid());
        // A new phone lands on ProfileSexActivity, whereas the existing account in the password
        // test lands on MainActivity.
        assertEquals(ProfileSexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrEmptyFieldsDoNotSignIn() {
        MobileLoginActivity login = openSmsLogin();
        tap(login, R.id.next_button);
        // The checks come in a fixed order, agreement before phone. The same empty form therefore
        // gives a different toast once the checkbox is tapped.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        tap(login, R.id.checkbox);
        tap(login, R.id.next_button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13800000402";
        type(login, R.id.phone_number_edit_text, phone);
        tap(login, R.id.send_verification_code_view);
        waitFor("the SMS code", () -> store().lastSmsCode(phone) != null);
        // The typed code always differs from the real one: 111111 if the stored code is 000000,
        // and 000000 otherwise.
        type(login, R.id.password_edit_text, "000000".equals(store().lastSmsCode(phone)) ? "111111" : "000000");
        tap(login, R.id.next_button);
        waitFor("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        // A failed code leaves no account behind for the phone.
        assertNull(store().byPhone(phone));
    }

    @Test
    public void passwordSignInFromTheOtherLoginLink() {
        String phone = "13800000501";
        signIn(phone, 1);
        AccountManager.getInstance().clearAccount();

        MobileLoginActivity sms = openSmsLogin();
        tap(sms, R.id.checkbox);
        type(sms, R.id.phone_number_edit_text, phone);
        tap(sms, R.id.other_login);
        MobileLoginActivity password = open(PasswordMobileLoginActivity.class, nextStarted());
        // The phone typed on the SMS screen is carried over to the password screen, and so is the
        // ticked agreement.
        assertEquals(phone, ((EditText) password.findViewById(R.id.phone_number_edit_text)).getText().toString());
        assertTrue(password.findViewById(R.id.checkbox).isSelected());
        assertFalse(password.findViewById(R.id.send_verification_code_view).isShown());
        // the eye shows the password, and the field stays a text field
        tap(password, R.id.iv_password_status);
        int inputType = ((EditText) password.findViewById(R.id.password_edit_text)).getInputType();
        // After the eye is tapped, the input type is exactly the text class with the
        // visible-password variation, with no other flags.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, inputType);

        type(password, R.id.password_edit_text, "wrong1");
        tap(password, R.id.next_button);
        waitFor("the refusal", () -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(password.isFinishing());

        type(password, R.id.password_edit_text, "111111");
        tap(password, R.id.next_button);
        waitFor("the login", password::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
