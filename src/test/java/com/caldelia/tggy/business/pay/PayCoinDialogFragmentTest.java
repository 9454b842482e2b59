/*
 * Checks the coin payment sheet against the account's coin count in the store. Each test signs in,
 * sets the coins directly on the store account, starts the app's services and hosts the sheet in a
 * bare FragmentActivity through the shared show helper, which waits for the price to load. With 30
 * coins, tapping the confirm button closes the sheet and takes 10 coins. With 5 coins, the tap
 * shows a toast and, after a short delay, starts the recharge page, leaving the coins and unlocks
 * as they were.
 */
package com.caldelia.tggy.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.wallet.CoinRechargeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import server.Store;

/**
 * Paying for an action with coins (here a one-hour top place, 10 coins). Enough coins pay
 * for it; too few show "果豆不足，请充值" and lead to the coin recharge, and nothing is paid.
 */
public class PayCoinDialogFragmentTest extends AppTestCase {

    /**
     * Shows the sheet for item 51 with two empty strings, then returns it once its price and use
     * type are on screen, so both tests start from a loaded sheet.
     */
    private PayCoinDialogFragment show(FragmentActivity host) {
        PayCoinDialogFragment.show(host.getSupportFragmentManager(), 51, "", "");
        // Runs the pending main-looper work so the sheet's fragment transaction is done before the
        // sheet is looked up by its class-name tag.
        ShadowLooper.idleMainLooper();
        PayCoinDialogFragment sheet = (PayCoinDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(PayCoinDialogFragment.class.getName());
        View dialog = sheet.getDialog().getWindow().getDecorView();
        // The price text fills in only after the sheet's load completes, so the helper polls for
        // it instead of reading it once.
        waitFor("the price", () -> "10果豆".equals(((TextView) dialog.findViewById(R.id.useCount)).getText().toString()));
        assertEquals("置顶1天", ((TextView) dialog.findViewById(R.id.useType)).getText().toString());
        return sheet;
    }

    @Test
    public void enoughCoinsPay() {
        Store.Account me = signIn("13916000501", 0);
        // 30 coins against a price of 10 leaves 20, which the end of the test expects.
        me.coins = 30;
        PayTestSupport.startApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayCoinDialogFragment sheet = show(host);
        View dialog = sheet.getDialog().getWindow().getDecorView();
        assertEquals("30果豆", ((TextView) dialog.findViewById(R.id.userCoin)).getText().toString());

        dialog.findViewById(R.id.sure).performClick();
        // On success the sheet removes itself, so its no longer being added marks the end of the
        // payment.
        waitFor("the payment", () -> !sheet.isAdded());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, me.coins);
    }

    @Test
    public void tooFewCoinsLeadToTheRecharge() {
        Store.Account me = signIn("13916000502", 0);
        // 5 coins is below the price of 10, so the tap must not pay.
        me.coins = 5;
        PayTestSupport.startApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PayCoinDialogFragment sheet = show(host);

        sheet.getDialog().findViewById(R.id.sure).performClick();
        assertEquals("果豆不足，请充值", ShadowToast.getTextOfLatestToast());
        // The recharge page starts only after a delay; letting 600 ms of main-looper time pass
        // runs it.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
        // The recharge page is a BaseActivity told which fragment to host through a serializable
        // extra.
        assertEquals(CoinRechargeFragment.class, next.getSerializableExtra(BaseActivity.EXTRA_FRAGMENT_CLASS));
        assertEquals(5, me.coins);
        // Nothing was unlocked for this item, so a failed payment grants nothing.
        assertFalse(me.unlocks.containsKey("51:"));
    }
}
