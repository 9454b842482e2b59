/*
 * Tests the debug screen through Robolectric against the store that store() returns, which is
 * seeded with the debug accounts before each test. Each step taps a list item by its exact label,
 * then reads the outcome from the latest toast, the log text view, the account manager or the next
 * started activity. Results that arrive later are polled with waitFor rather than asserted at
 * once. After each test the environment preference is switched back to 0, so a failure part-way
 * through does not carry the other server into the next test.
 */
package com.caldelia.tggy.debug;

import static com.caldelia.tggy.business.login.MobileLoginActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.business.util.BoolPrefs;
import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.login.LoginFragment;
import com.caldelia.tggy.business.update.UpdateDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.NetHelper;
import com.caldelia.tggy.storage.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * The debug screen (DebugFragment in app.BaseActivity with the debug theme; no screen
 * opens it, so the test starts it from DebugFragment.createIntent()). Test-account sign-in,
 * sign-out when another account is signed in, check_update, get_show_privacy, greetings and the
 * switch of the server address.
 */
public class DebugFragmentTest extends AppTestCase {

    @Before
    public void consentGiven() {
        // Consent is written before initMainProccess runs and the accounts are seeded after it, so
        // each test starts with consent given and with the accounts the debug items name.
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        SgAppApplication.sInstance.initMainProccess();
        store().seedDebugAccounts();
    }

    /** A test that stopped half-way must not leave the app on the other server. */
    @After
    public void backOnThisServer() {
        // Each switchEnvironment call moves to the next environment, DEV and then RELEASE as the
        // first test shows. The loop stops only when the stored index reads 0 again.
        while (PreferenceStore.getInstance().get("switch_base_url", 0) != 0) {
            NetHelper.getInstance().switchEnvironment();
        }
    }

    /**
     * setClassName rewrites the given intent to target BaseActivity, so an intent taken from
     * nextStarted opens in the same host. setup() drives the activity through resume, so its
     * fragment and views exist on return.
     */
    private static BaseActivity open(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class,
                intent.setClassName(RuntimeEnvironment.getApplication(), BaseActivity.class.getName())).setup().get();
    }

    /**
     * Every child of the list must hold a text_view, and labels must match exactly, punctuation
     * and spaces included.
     */
    private static void tapItem(BaseActivity debug, String label) {
        ViewGroup list = debug.findViewById(R.id.list_linear_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text_view);
            if (label.equals(text.getText().toString())) {
                text.performClick();
                // Runs the main-looper tasks the click posted before returning, so toasts and
                // started intents are visible to the next assertion.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing label fails the test here instead of passing silently.
        throw new AssertionError("no debug item " + label);
    }

    private static String log(BaseActivity debug) {
        return ((TextView) debug.findViewById(R.id.log_text_view)).getText().toString();
    }

    private static void toast(String text) {
        // String.valueOf turns a null latest toast into "null", so polling before any toast is
        // shown does not throw.
        waitFor("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void debugToolsAgainstTheServer() {
        BaseActivity debug = open(DebugFragment.createIntent());
        tapItem(debug, "测试账号 02非会员男");
        // The test-account item does not sign in by itself: it starts the login screen, and only
        // opening that intent signs in as 12345678902.
        Intent login = nextStarted();
        assertEquals(LoginFragment.class, login.getSerializableExtra("fragment_class"));
        open(login);
        toast("登录成功");
        assertEquals(store().byPhone("12345678902").uid, AccountManager.getInstance().getUid());
        tapItem(debug, "测试账号 02非会员男");
        // A second tap on the already signed-in account only toasts, with no sign-in.
        assertEquals("账号已登录", ShadowToast.getTextOfLatestToast());

        tapItem(debug, "应用内更新");
        toast("当前已是最新版本");
        // With needUpdate set to 1, the same item shows the update dialog instead of the
        // up-to-date toast. The dialog is a child of the first fragment, tagged with its class
        // name.
        store().release.needUpdate = 1;
        tapItem(debug, "应用内更新");
        Fragment screen = debug.getSupportFragmentManager().getFragments().get(0);
        waitFor("the update dialog", () -> screen.getChildFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getName()) != null);

        tapItem(debug, "get_show_privacy 接口测试");
        // Whitespace is removed so the match holds however the log pretty-prints the JSON.
        waitFor("the privacy flag", () -> log(debug).replaceAll("\\s", "").contains("\"show_privacy\":\"1\""));
        tapItem(debug, "homepage/get_greeting_list 接口测试");
        waitFor("the greetings", () -> log(debug).contains("测试01"));

        // the other environment is another server: the calls go there (and find none here)
        String here = NetHelper.getBaseUrl();
        tapItem(debug, "切换接口环境");
        assertTrue(log(debug).contains("当前环境: DEV, " + NetHelper.Environment.DEV.url));
        assertEquals(NetHelper.Environment.DEV.url, NetHelper.getBaseUrl());
        // Clearing toasts first means any toast seen afterwards comes from the call to the DEV
        // address.
        ShadowToast.reset();
        tapItem(debug, "get_show_privacy 接口测试");
        waitFor("the failed call", () -> ShadowToast.getTextOfLatestToast() != null);
        tapItem(debug, "切换接口环境");
        assertTrue(log(debug).contains("当前环境: RELEASE, "));
        assertEquals(here, NetHelper.getBaseUrl());
    }

    @Test
    public void anotherSignedInAccountIsSignedOutFirst() {
        // A different account is signed in first, so tapping account 01 must sign it out: its
        // token becomes null and the uid becomes "".
        Store.Account other = signIn("15700070011", 1);
        BaseActivity debug = open(DebugFragment.createIntent());
        tapItem(debug, "测试账号 01未认证女");
        toast("退出登录成功");
        assertNull(other.token);
        assertEquals("", AccountManager.getInstance().getUid());
        Intent login;
        // Skips the activities started along the way until the login screen is found. The login
        // intent carries the chosen account's phone number.
        do {
            login = nextStarted();
        } while (login != null && login.getSerializableExtra("fragment_class") != LoginFragment.class);
        assertEquals("12345678901", login.getStringExtra("phone_number"));
    }
}
