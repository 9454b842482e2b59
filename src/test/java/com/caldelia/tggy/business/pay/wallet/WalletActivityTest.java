/*
 * Checks the wallet screen's cash and coin pages, the Alipay account dialog and the withdrawal
 * flow. Each test signs in, sets balances or Alipay fields directly on the store account, and
 * opens the wallet through the open helper, which starts the services and waits for the cash
 * balance. The cash and coin pages are found by their order in the fragment manager. The
 * withdrawal test first meets the verification gate, then refreshes the account info so the app
 * sees the account as confirmed. It then drives the withdrawal screen: an amount over the balance
 * is refused, and a valid amount is sent while the store's lock is held.
 */
package com.caldelia.tggy.business.pay.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * The wallet's balance, coins and transactions, the Alipay account with its empty-field
 * messages, and the withdrawal, which needs a verified account and an Alipay account and stays
 * within the balance.
 */
public class WalletActivityTest extends AppTestCase {

    /**
     * Returns the wallet only once the cash page shows a balance, so callers read loaded text.
     */
    private WalletActivity open() {
        PayTestSupport.startApp();
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        waitFor("the balance", () -> text(page(activity, 0), R.id.balance_text_view).length() > 0);
        return activity;
    }

    /** The wallet page: 0 cash, 1 coins. */
    private static View page(WalletActivity activity, int index) {
        // Relies on the cash page being added before the coin page; the assertion below fails at
        // once if that order changes.
        Fragment page = activity.getSupportFragmentManager().getFragments().get(index);
        assertEquals(index == 0, ((BalanceFragment) page).isCashMode);
        return page.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theWalletShowsBalanceCoinsAndTransactions() {
        Store.Account me = signIn("13916000301", 0);
        // 1234 fen shows as 12.34.
        me.balanceFen = 1234;
        me.coins = 60;
        // The ledger entry is added with true and 1234 fen, and its row shows +12.34.
        store().addLedger(me, true, 1234, "领取红包", null);
        WalletActivity activity = open();
        View cash = page(activity, 0);
        assertEquals("12.34", text(cash, R.id.balance_text_view));
        RecyclerView list = cash.findViewById(R.id.recycler_view);
        // The shared helper lays the list out at phone size first, so row 0 has a view holder to
        // read.
        View row = PayTestSupport.row(list, 0);
        assertEquals("领取红包", text(row, R.id.content_text_view));
        assertEquals("+12.34", text(row, R.id.money_text_view));
        // The coin page loads apart from the cash page, so the test polls for its 60.
        waitFor("the coins", () -> "60".equals(text(page(activity, 1), R.id.balance_text_view)));
    }

    @Test
    public void theAlipayAccountNeedsNameAndAccount() {
        Store.Account me = signIn("13916000302", 0);
        WalletActivity activity = open();
        View cash = page(activity, 0);
        click(cash, R.id.fl_edit_account);
        // This dialog is tagged with its simple class name, unlike the sheets the other tests find
        // by their full class name.
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(PayEditDialog.class.getSimpleName());
        View dialog = edit.getDialog().getWindow().getDecorView();

        // With both fields empty, the name is reported first; once the name is filled, the account
        // is reported next.
        click(dialog, R.id.submit);
        assertEquals("请输入支付宝真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pay_name)).setText("张三");
        click(dialog, R.id.submit);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.pay_account)).setText("13916000302");
        click(dialog, R.id.submit);

        // After saving, the cash page shows the stored account; only then are the store fields
        // checked.
        waitFor("the stored account", () -> text(cash, R.id.alipay_input).contains("13916000302"));
        assertEquals("13916000302", me.alipayAccount);
        assertEquals("张三", me.alipayName);
    }

    @Test
    public void withdrawingNeedsVerificationThenStaysWithinTheBalance() {
        Store.Account me = signIn("13916000303", 0);
        me.balanceFen = 1234;
        me.alipayAccount = "13916000303";
        me.alipayName = "李四";
        WalletActivity activity = open();
        // A fresh account is not confirmed, so the tap shows the gate dialog and starts no screen.
        click(page(activity, 0), R.id.tv_withdraw);
        SpecialCommonDialogFragment gate = (SpecialCommonDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(SpecialCommonDialogFragment.class.getName());
        assertEquals("认证后才可提现", text(gate.getDialog().getWindow().getDecorView(), R.id.message_text_view));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Verified (the server says so), the withdrawal screen opens with the wallet's data.
        me.confirmed = true;
        // Refreshing the account info makes the app's verified flag follow the store's confirmed
        // field; the test polls until it does.
        AccountManager.getInstance().refreshUserInfo();
        waitFor("the verified account", () -> AccountManager.getInstance().verified);
        click(page(activity, 0), R.id.tv_withdraw);
        // Once the account is verified, the same tap starts the withdrawal screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), next.getComponent().getClassName());
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, next).setup().get();
        View screen = exchange.getWindow().getDecorView();
        // The largest amount allowed is the whole 1234 fen balance, shown as 12.34.
        waitFor("the maximum", () -> "12.34".equals(text(screen, R.id.txje)));
        assertTrue(text(screen, R.id.totips).contains("13916000303"));

        ((EditText) screen.findViewById(R.id.edit)).setText("20");
        // 20 is above 12.34, so it is refused with a toast.
        click(screen, R.id.submit);
        assertEquals("需提现金额小于最大提现额度", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.edit)).setText("10");
        synchronized (store()) {
            // the server answers after this block: while the withdrawal is pending, a loading dialog covers the screen
            click(screen, R.id.submit);
            // Any shown dialog fragment counts as the loading dialog.
            assertTrue(exchange.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof DialogFragment && ((DialogFragment) f).getDialog().isShowing()));
        }
        // The withdrawal screen closes itself once the withdrawal succeeds.
        waitFor("the withdrawal", exchange::isFinishing);
        // 1234 fen less the 1000 fen withdrawn leaves 234.
        assertEquals(234, me.balanceFen);
        // The newest ledger entry is at index 0.
        assertEquals("提现到支付宝", me.ledger.get(0).get("action"));
    }
}
