/*
 * Exercises the fragment-based sign-in screens inside BaseActivity, reusing the open, tap, type
 * and nextStarted helpers from MobileLoginActivityTest. Each screen is built from an Intent whose
 * fragment_class extra picks the fragment. Its fields are filled in, and the outcome is read from
 * toasts, the store's accounts and SMS codes, AccountManager and the next started Intent.
 * Navigation is checked by inspecting that Intent, and where the flow goes on, the next screen is
 * built from it with host.
 */
package com.caldelia.tggy.business.login;

import static com.caldelia.tggy.business.login.MobileLoginActivityTest.nextStarted;
import static com.caldelia.tggy.business.login.MobileLoginActivityTest.tap;
import static com.caldelia.tggy.business.login.MobileLoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.business.util.BoolPrefs;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.profile.create.ProfileSexFragment;
import com.caldelia.tggy.business.register.RegisterFragment;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * The sign-in screens of the other generation, hosted by app.BaseActivity: password sign-in (LoginFragment),
 * registering (RegisterFragment) and resetting a forgotten password (RetrievePasswordFragment),
 * both reached from the sign-in screen.
 */
public class LoginFragmentTest extends AppTestCase {

    @Before
    public void consentGiven() {
        // The consent flag is written before initMainProccess is called, so that call already sees
        // it set.
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        SgAppApplication.sInstance.initMainProccess();
    }

    /**
     * open asserts that the Intent targets BaseActivity, so host fails at once if a navigation
     * Intent names another activity.
     */
    private static BaseActivity host(Intent intent) {
        return MobileLoginActivityTest.open(BaseActivity.class, intent);
    }

    private static BaseActivity loginScreen() {
        // createIntent builds the sign-in Intent, and setClassName retargets it at BaseActivity so
        // that the check in open passes.
        return host(LoginFragment.createIntent(false).setClassName(
                org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class.getName()));
    }

    private static void toast(String text) {
        // String.valueOf turns a missing toast into the text "null", so the comparison never
        // throws before any toast has appeared.
        waitFor("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void passwordSignIn() {
        String phone = "13800000511";
        Store.Account account = signIn(phone, 0);
        // The store keeps the account while AccountManager forgets it, so the screen starts signed
        // out with an account that can still sign in.
        AccountManager.getInstance().clearAccount();

        BaseActivity login = loginScreen();
        tap(login, R.id.next_button);
        // Next with both fields empty is refused at once, so the toast is read without waiting.
        assertEquals("请输入正确的账号密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.phone_number_edit_text, phone);
        type(login, R.id.password_edit_text, "111111");
        tap(login, R.id.next_button);
        toast("登录成功");
        assertEquals(account.uid, AccountManager.getInstance().getUid());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registerFromTheSignInScreen() {
        String phone = "13800000601";
        tap(loginScreen(), R.id.register_view);
        Intent next = nextStarted();
        // Register has no activity of its own. The Intent names BaseActivity and carries the
        // fragment class, and host then builds it.
        assertEquals(RegisterFragment.class, next.getSerializableExtra("fragment_class"));
        BaseActivity register = host(next);

        type(register, R.id.phone_number_edit_text, "123");
        tap(register, R.id.send_verification_code_view);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        type(register, R.id.phone_number_edit_text, phone);
        tap(register, R.id.send_verification_code_view);
        toast("验证码发送成功");
        tap(register, R.id.next_button);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // lastSmsCode returns the code the store recorded for this phone when sending succeeded
        // above, so the test never needs to know how codes are made.
        type(register, R.id.verification_code_edit_text, store().lastSmsCode(phone));
        type(register, R.id.password_edit_text, "abc123");
        tap(register, R.id.next_button);
        toast("登录成功");
        Store.Account account = store().byPhone(phone);
        assertNotNull(account);
        // The account is read back by phone to confirm that the password typed on the register
        // screen is the one stored.
        assertEquals("abc123", account.psw);
        assertEquals(ProfileSexFragment.class, nextStarted().getSerializableExtra("fragment_class"));
    }

    @Test
    public void anAlreadyRegisteredPhoneIsOfferedTheSignIn() {
        String phone = "13800000602";
        store().createAccount(phone, "111111");
        BaseActivity register = host(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("fragment_class", RegisterFragment.class));
        type(register, R.id.phone_number_edit_text, phone);
        tap(register, R.id.send_verification_code_view);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已是糖果圈注册用户，可直接登录",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper after the click lets whatever the click queued run before the
        // next started Intent is read.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginFragment.class, nextStarted().getSerializableExtra("fragment_class"));
    }

    @Test
    public void resetAForgottenPassword() {
        String phone = "13800000701";
        Store.Account account = store().createAccount(phone, "111111");
        tap(loginScreen(), R.id.retrieve_password_view);
        BaseActivity reset = host(nextStarted());

        type(reset, R.id.phone_number_edit_text, phone);
        tap(reset, R.id.send_verification_code_view);
        toast("验证码发送成功");
        type(reset, R.id.verification_code_edit_text, store().lastSmsCode(phone));
        type(reset, R.id.new_password_edit_text, "newpw123");
        // The confirmation differs from the new password by one character and is refused with a
        // toast. account.psw is only checked after the matching pair below.
        type(reset, R.id.new_password_confirm_edit_text, "newpw124");
        tap(reset, R.id.next_button);
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());

        type(reset, R.id.new_password_confirm_edit_text, "newpw123");
        tap(reset, R.id.next_button);
        toast("修改密码成功");
        // account is the object createAccount returned, so its psw field shows the change the
        // screen made through the store.
        assertEquals("newpw123", account.psw);
        assertTrue(reset.isFinishing());
    }
}
