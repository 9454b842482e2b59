/*
 * Walks account deletion through the screens reached from the mine tab's settings, checking both
 * the app's state and the account on the server. openReasons clicks logoff in settings, starts
 * CancellationActivity from the recorded intent, submits the warnings, starts
 * CancellationReasonActivity and returns once its five reasons are loaded. pick selects a reason
 * row, and tap clicks a view and drains the looper. The first test completes a reason and the SMS
 * code, the second trips each check in order, and the third deletes from SettingFragment hosted
 * directly in BaseActivity through a confirm dialog.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.LogOutMoblieFragment;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.login.MobileLoginActivity;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.mine.SettingFragment;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Deleting the account from the settings of the mine tab: the warnings, a reason, the
 * phone's code, and the account enters its cooling-off on the server.
 */
public class CancellationActivityTest extends MineTab {

    private CancellationReasonActivity openReasons() {
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.logoff).performClick();
        ShadowLooper.idleMainLooper();
        // Each screen is built from the intent its predecessor recorded, so the extras pass on
        // exactly as the app sent them.
        CancellationActivity warnings = start(CancellationActivity.class, shadowOf(settings).getNextStartedActivity());
        warnings.findViewById(R.id.submit).performClick();
        CancellationReasonActivity reasons = start(CancellationReasonActivity.class,
                shadowOf(warnings).getNextStartedActivity());
        RecyclerView list = reasons.findViewById(R.id.rv_list);
        // The wait requires exactly five reasons, which keeps the positions 1 and 4 used by the
        // tests in range.
        waitFor("the reasons", () -> list.getAdapter().getItemCount() == 5);
        return reasons;
    }

    private static void pick(CancellationReasonActivity reasons, int position) {
        // The row click is not drained here; the tap that always follows drains the looper.
        row(reasons.findViewById(R.id.rv_list), position).performClick();
    }

    /**
     * Draining after each click makes the toast or fragment switch the click posts visible to the
     * next assert.
     */
    private static void tap(CancellationReasonActivity reasons, int id) {
        reasons.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReasonAndThePhonesCodeLogTheAccountOff() {
        Store.Account account = signIn("13900171001", 0);
        CancellationReasonActivity reasons = openReasons();
        pick(reasons, 1);
        tap(reasons, R.id.tv_next);
        // A valid reason swaps the content of the same activity to the phone step instead of
        // starting a new screen, so the phone fields below are still found through reasons.
        Fragment step = reasons.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(step instanceof LogOutMoblieFragment);

        ((EditText) reasons.findViewById(R.id.phone_number_edit_text)).setText(account.phone);
        tap(reasons, R.id.send_verification_code_view);
        waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) reasons.findViewById(R.id.password_edit_text)).setText(store().lastSmsCode(account.phone));
        tap(reasons, R.id.next_button);

        waitFor("the log-off", () -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        // A nonzero loggedOffAt is the server's mark of the cooling-off, and the local token is
        // emptied at the same time.
        assertNotEquals(0, account.loggedOffAt);
        assertEquals("", AccountManager.getInstance().getToken());
        // After the log-off the reasons screen itself starts the login screen.
        Intent login = shadowOf(reasons).getNextStartedActivity();
        assertEquals(MobileLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void reasonsAndCodeAreChecked() {
        Store.Account account = signIn("13900171002", 1);
        CancellationReasonActivity reasons = openReasons();

        // Pressing next with no reason picked gives the first toast.
        tap(reasons, R.id.tv_next);
        assertEquals("请先选择原因!", ShadowToast.getTextOfLatestToast());
        pick(reasons, 4);
        ((EditText) reasons.findViewById(R.id.et_reason)).setText("太忙");
        tap(reasons, R.id.tv_next);
        assertEquals("请填写原因内容且不少于五个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.et_reason)).setText("暂时用不上了谢谢");
        tap(reasons, R.id.tv_next);

        // The phone step checks the phone first and then the code, and each empty field gives its
        // own toast in that order.
        tap(reasons, R.id.next_button);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.phone_number_edit_text)).setText(account.phone);
        tap(reasons, R.id.next_button);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.password_edit_text)).setText("000000");
        tap(reasons, R.id.next_button);
        waitFor("the refusal", () -> "注销账号失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, account.loggedOffAt);
        assertEquals(account.token, AccountManager.getInstance().getToken());
    }

    @Test
    public void deletingFromTheOtherGenerationsSettingsForgetsTheAccount() {
        Store.Account account = signIn("13900171003", 0);
        // Built from FragmentNavigator's intent, SettingFragment runs directly in BaseActivity
        // with no mine tab around it.
        BaseActivity settings = Robolectric.buildActivity(BaseActivity.class, FragmentNavigator.createIntent(
                RuntimeEnvironment.getApplication(), null, SettingFragment.class)).setup().get();
        settings.findViewById(R.id.logoff).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        waitFor("the deletion", () -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(0, account.loggedOffAt);
        assertEquals("", AccountManager.getInstance().getToken());
    }
}
