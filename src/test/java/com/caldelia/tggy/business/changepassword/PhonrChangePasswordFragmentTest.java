/*
 * Drives the password change on the settings screen that `BaseActivity` hosts.
 * `openChangePassword` must run first: it starts the app's main process setup, opens the settings
 * screen and builds the change screen from the intent its entry starts. That screen is stored in
 * `screen`, and the `type` and `tap` helpers act on it. The success case reads the new password
 * from the store's account, the cleared token and the login intent. The refusal case reads the
 * toasts and finds the stored password unchanged.
 */
package com.caldelia.tggy.business.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.login.LoginFragment;
import com.caldelia.tggy.business.mine.SettingFragment;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Changing the password with the phone's code, from the settings screen of the fragment
 * generation (hosted by app.BaseActivity); afterwards the user is signed out.
 */
public class PhonrChangePasswordFragmentTest extends AppTestCase {

    /**
     * Set only by `openChangePassword`; `type` and `tap` use it, so they fail with a null pointer
     * if called before it.
     */
    private BaseActivity screen;

    private BaseActivity openChangePassword() {
        ((SgAppApplication) RuntimeEnvironment.getApplication()).initMainProccess();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, SettingFragment.class);
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        settings.findViewById(R.id.change_password_simple_item_view).performClick();
        // The entry's click queues the intent for the change screen; building from it gives the
        // same fragment the real navigation would show.
        screen = Robolectric.buildActivity(BaseActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        return screen;
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Idles after the click so that toasts and navigation posted by the handler have happened when
     * the caller checks.
     */
    private void tap(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewPasswordWithThePhonesCodeIsStoredAndSignsOut() {
        Store.Account account = signIn("13900170801", 0);
        openChangePassword();
        type(R.id.phone_number_edit_text, account.phone);
        tap(R.id.send_verification_code_view);
        waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The code is the one the store recorded for this phone, so the server accepts it.
        type(R.id.verification_code_edit_text, store().lastSmsCode(account.phone));
        type(R.id.new_password_edit_text, "abc12345");
        type(R.id.new_password_confirm_edit_text, "abc12345");
        tap(R.id.next_button);

        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("abc12345", account.psw);
        // An empty token shows the user was signed out after the change.
        assertEquals("", AccountManager.getInstance().getToken());
        Intent login = shadowOf(screen).getNextStartedActivity();
        // The next screen hosts `LoginFragment` with `FLAG_ACTIVITY_CLEAR_TASK` set, so the old
        // screens do not stay behind it.
        assertEquals(LoginFragment.class, login.getSerializableExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void badInputIsRefusedBeforeAnythingIsSent() {
        Store.Account account = signIn("13900170802", 1);
        openChangePassword();
        // "12" is too short to be a phone number, so the code is refused before it is sent.
        type(R.id.phone_number_edit_text, "12");
        tap(R.id.send_verification_code_view);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());

        type(R.id.phone_number_edit_text, account.phone);
        type(R.id.verification_code_edit_text, "123456");
        type(R.id.new_password_edit_text, "abc12345");
        // The confirmation differs in its last digit, so the form is refused on the device and the
        // store keeps its old password.
        type(R.id.new_password_confirm_edit_text, "abc12346");
        tap(R.id.next_button);
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals("111111", account.psw);
    }
}
