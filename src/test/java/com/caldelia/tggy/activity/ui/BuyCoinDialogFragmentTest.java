/*
 * Shows BuyCoinDialogFragment over a bare FragmentActivity and pays through its views, checking
 * the server-side account afterwards. open runs PayTestSupport.startApp, shows the sheet, finds it
 * by its simple class name and waits for the three coin goods, checking the first row's title.
 * payText reads the pay button's label. The first test pays from the balance and checks coins,
 * balance and that the sheet closed; the second unticks the agreement and checks that nothing was
 * ordered.
 */
package com.caldelia.tggy.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.pay.PayTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Recharging coins from the balance when it covers the price, and the coin agreement that
 * must stay ticked.
 */
public class BuyCoinDialogFragmentTest extends AppTestCase {

    private View open(FragmentActivity host) {
        PayTestSupport.startApp();
        BuyCoinDialogFragment.show(host.getSupportFragmentManager());
        // Draining the looper commits the show transaction; before that findFragmentByTag returns
        // null and the cast below fails.
        ShadowLooper.idleMainLooper();
        BuyCoinDialogFragment sheet = (BuyCoinDialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag(BuyCoinDialogFragment.class.getSimpleName());
        View dialog = sheet.getDialog().getWindow().getDecorView();
        RecyclerView goods = dialog.findViewById(R.id.kaquan);
        // The goods arrive asynchronously; the wait ends only once exactly three are bound.
        waitFor("the coin goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);
        assertEquals("60金币", ((TextView) PayTestSupport.row(goods, 0).findViewById(R.id.title)).getText().toString());
        return dialog;
    }

    private static String payText(View dialog) {
        return ((TextView) dialog.findViewById(R.id.money_text_view)).getText().toString();
    }

    @Test
    public void theBalanceBuysCoinsWhenItCoversThePrice() {
        Store.Account me = signIn("13916000601", 0);
        // The balance is kept in fen: 1000 fen is 10.00.
        me.balanceFen = 1000;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View dialog = open(host);
        // Selecting row 2 of the pay methods sets the button label to the 6.00 price checked next.
        PayTestSupport.tapRow(dialog.findViewById(R.id.pay_recycler), 2, R.id.content);
        assertEquals("确认支付 ¥6.00", payText(dialog));

        dialog.findViewById(R.id.ll_pay_one).performClick();
        waitFor("the coins", () -> me.coins == 60);
        waitFor("the success", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // 1000 fen minus the 600 fen price (6.00) leaves 400 fen.
        assertEquals(400, me.balanceFen);
        // A null lookup means the sheet dismissed itself after the successful payment.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BuyCoinDialogFragment.class.getSimpleName()));
    }

    @Test
    public void theCoinAgreementMustBeTicked() {
        Store.Account me = signIn("13916000602", 0);
        me.balanceFen = 1000;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View dialog = open(host);
        // The agreement starts ticked, so a single click unticks it.
        dialog.findViewById(R.id.iv_coin_charge_agreement_check).performClick();
        dialog.findViewById(R.id.ll_pay_one).performClick();
        // One drain is enough here; the refusal toast comes without waiting on the server.
        ShadowLooper.idleMainLooper();
        assertEquals("请勾选果豆充值协议", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.coins);
        // No order recorded confirms the refusal happened before any pay request reached the
        // server.
        assertNull(PayTestSupport.lastOrder(server(), me));
    }
}
