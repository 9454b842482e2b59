/*
 * Tests the settings screen reached from the mine tab: sign-out confirmed, sign-out cancelled, and
 * withdrawing the privacy consent. dialog finds a CommonDialog by its simple class name, and tap
 * clicks a view in it and then idles the looper. The sign-out dialog sits in the activity's
 * manager, while the consent dialog sits in the settings fragment's child manager. The app killing
 * its own process is only recorded by ShadowProcess.
 */
package com.caldelia.tggy.business.main.mine;

import static com.caldelia.tggy.business.login.MobileLoginActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.business.util.BoolPrefs;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.login.MobileLoginActivity;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * From the settings entry of the mine tab: signing out, and withdrawing the privacy
 * consent (which quits the app).
 */
public class SettingFragmentTest extends MineTab {

    /**
     * Clears the kill recorded by the consent test, so wasKilled doesn't stay true in later tests.
     */
    @After
    public void clearKilled() {
        ShadowProcess.clearKilledProcesses();
    }

    private static CommonDialog dialog(FragmentManager fm) {
        return (CommonDialog) fm.findFragmentByTag(CommonDialog.class.getSimpleName());
    }

    private static void tap(CommonDialog dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signingOutAsksFirstThenEndsTheSessionHereAndOnTheServer() {
        Store.Account account = signIn("13900170901", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);

        settings.findViewById(R.id.logout_simple_item_view).performClick();
        ShadowLooper.idleMainLooper();
        CommonDialog confirm = dialog(settings.getSupportFragmentManager());
        assertEquals("确认退出账号吗？",
                ((TextView) confirm.getDialog().findViewById(R.id.center_message)).getText().toString());
        tap(confirm, R.id.next_button);

        // A confirmed sign-out empties the local token, drops the token from the server's map and
        // starts the login screen next.
        waitFor("the sign-out", () -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AccountManager.getInstance().getToken());
        assertNull(store().tokens.get(account.token));
        assertEquals(MobileLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void cancellingTheSignOutKeepsTheSession() {
        Store.Account account = signIn("13900170902", 1);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);

        settings.findViewById(R.id.logout_simple_item_view).performClick();
        ShadowLooper.idleMainLooper();
        // Closing the dialog keeps the token here, and the server still maps it to the account's
        // uid.
        tap(dialog(settings.getSupportFragmentManager()), R.id.close);

        assertEquals(account.token, AccountManager.getInstance().getToken());
        assertEquals(account.uid, store().tokens.get(account.token));
    }

    @Test
    public void withdrawingTheConsentForgetsItAndTheLoginAndQuits() {
        signIn("13900171101", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);

        settings.findViewById(R.id.revert_agreement).performClick();
        ShadowLooper.idleMainLooper();
        FragmentManager children = settings.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        tap(dialog(children), R.id.next_button);

        // The default of true means this passes only if the flag was written as false.
        assertFalse(BoolPrefs.getBoolean("AGREE_PRIVACE", true));
        assertEquals("", AccountManager.getInstance().getToken());
        assertTrue(settings.isFinishing());
        // The app ends its own process, and ShadowProcess records the kill for this pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
