/*
 * Covers the VIP purchase screen and the mine-tab entries that lead to it. The first test follows
 * one account through a WeChat order that the server leaves unpaid, then a second pay row that
 * creates an Alipay order. It then marks that order paid from test code and runs a pause/resume
 * cycle whose refresh makes both the server account and AccountManager's vipFlag report VIP. The
 * second test checks which activity each mine-tab entry starts.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.pay.wallet.WalletActivity;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Store;

/**
 * Buy VIP. The screen lists the server's VIP goods; paying through WeChat Pay leaves the
 * order unpaid (the server says so) and nothing changes; once the order is paid (only test code
 * can do that) the screen's refresh asks the server again and the account becomes VIP.
 */
public class VipActivityTest extends AppTestCase {

    /**
     * Returns the newest order the server holds for the account; tests compare these objects by
     * identity to tell that a new order was created.
     */
    private static Store.Order lastOrder(Store.Account account) {
        return PayTestSupport.lastOrder(server(), account);
    }

    @Test
    public void wechatOrderStaysUnpaidUntilPaidThenTheRefreshMakesTheAccountVip() {
        Store.Account me = signIn("13916000101", 0);
        PayTestSupport.startApp();
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity activity = controller.get();
        Button submit = activity.findViewById(R.id.submit);
        RecyclerView goods = activity.findViewById(R.id.recycler_view);
        waitFor("the VIP goods", () -> goods.getAdapter() != null);
        // Three goods come from the server; the submit label is expected to contain 68, and the
        // assertion message prints the label when it doesn't.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertTrue(submit.getText().toString(), submit.getText().toString().contains("68"));

        submit.performClick();
        // The unpaid toast is the only sign the WeChat attempt ended; the checks after it show
        // that the order is type 1 and unpaid, that neither the store nor the client flag changed,
        // and that the screen stays open.
        waitFor("the unpaid answer", () -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Store.Order order = lastOrder(me);
        assertEquals("wechat", order.method);
        assertEquals(1, order.orderType);
        assertFalse(order.paid);
        assertFalse(me.isVip());
        assertFalse(AccountManager.getInstance().vipFlag);
        assertFalse(activity.isFinishing());

        RecyclerView payRows = activity.findViewById(R.id.pay_recycler);
        // Row 1 of the pay list is chosen before submitting, so the next order is expected to
        // carry the alipay method.
        PayTestSupport.tapRow(payRows, 1, 0);
        PayTestSupport.tapRow(payRows, 1, R.id.content);
        submit.performClick();
        // Identity comparison: a different Order object from the store means the second submit
        // reached the server.
        waitFor("the Alipay order", () -> lastOrder(me) != order);
        // Advances the main looper two seconds so delayed work after the order runs before the
        // screen is checked again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Store.Order alipay = lastOrder(me);
        assertEquals("alipay", alipay.method);
        assertFalse(alipay.paid);
        assertFalse(activity.isFinishing());
        // Marking the order paid changes only the store; the pause/resume below triggers the
        // refresh that asks the server again, and the screen finishing is the sign that it saw the
        // payment.
        PayTestSupport.markPaid(server(), alipay.id);
        controller.pause().resume();
        waitFor("the paid answer", () -> activity.isFinishing());
        assertTrue(me.isVip());
        assertTrue(AccountManager.getInstance().vipFlag);
    }

    @Test
    public void mineOpensVipFromTheVipIconAndTheWalletFromItsMenuRow() {
        signIn("13916000102", 0);
        PayTestSupport.startApp();
        // Tab index 3 opens MainActivity on the mine page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 3)).setup().get();
        RecyclerView menu = main.findViewById(R.id.recycler_view_2);
        android.widget.TextView nickname = main.findViewById(R.id.nickname_text_view);
        // The nickname check ties the loaded page to the account just signed in, not to a stale
        // one.
        waitFor("the mine page", () -> menu.getAdapter() != null && "user0102".contentEquals(nickname.getText()));

        main.findViewById(R.id.huiyuan_male).performClick();
        ShadowLooper.idleMainLooper();
        // The application's shadow records starts from any activity, so it also catches the start
        // from the main screen's fragment.
        assertEquals(VipActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Row 0 of the menu opens the wallet; the next started activity is read again, so it must
        // be the one from this tap.
        PayTestSupport.tapRow(menu, 0, 0);
        assertEquals(WalletActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
