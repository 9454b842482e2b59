/*
 * Hosts CardCouponFragment in a BaseActivity built from FragmentNavigator's intent, waits for its
 * three chat-card goods, and buys the first pack through the PayDialogFragment that the fragment
 * adds to its child fragment manager. The account's balance in the test store decides which pay
 * rows appear and which one takes the order. With no balance only two rows show. 2000 fen pays the
 * 1000-fen pack from the balance. 500 fen leaves the balance row unchosen, so the order goes to an
 * outside channel.
 */
package com.caldelia.tggy.activity.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/**
 * Chat cards (from Mine's card entry) and the shared pay sheet it opens: the
 * goods list, a WeChat order that stays unpaid, a balance payment that covers the price, and the
 * balance row that cannot be chosen when the balance falls short.
 */
public class CardCouponFragmentTest extends AppTestCase {

    /**
     * The app must be started before the activity is built; the method returns only when the list
     * holds exactly three goods, so callers can index rows safely by position.
     */
    private BaseActivity open() {
        PayTestSupport.startApp();
        Intent intent = FragmentNavigator.createIntent(RuntimeEnvironment.getApplication(), null, CardCouponFragment.class);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor("the chat card goods", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return activity;
    }

    /** Taps the buy icon of the first card pack (1 card, 10 yuan) and returns the pay sheet. */
    private PayDialogFragment buyFirstPack(BaseActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Confirms that row 0 is the single-card pack before buying, because the balance
        // arithmetic in the tests depends on its price.
        assertEquals("私聊卡1次", ((TextView) PayTestSupport.row(list, 0).findViewById(R.id.tv_card_num)).getText().toString());
        PayTestSupport.tapRow(list, 0, R.id.iv_buy);
        // The card fragment is the host activity's first fragment; the sheet is looked up by its
        // class-name tag in the card fragment's child manager.
        CardCouponFragment coupons = (CardCouponFragment) activity.getSupportFragmentManager().getFragments().get(0);
        PayDialogFragment sheet = (PayDialogFragment) coupons.getChildFragmentManager().findFragmentByTag(PayDialogFragment.class.getName());
        assertNotNull(sheet);
        assertEquals("私聊卡1次", ((TextView) sheet.getDialog().findViewById(R.id.title)).getText().toString());
        return sheet;
    }

    @Test
    public void aWechatOrderForChatCardsStaysUnpaid() {
        Store.Account me = signIn("13916000201", 0);
        BaseActivity activity = open();
        // The shengyu text shows the cards left, 0 for a new account.
        assertEquals("0", ((TextView) activity.findViewById(R.id.shengyu)).getText().toString());
        PayDialogFragment sheet = buyFirstPack(activity);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.pay_recycler);
        assertEquals(2, rows.getAdapter().getItemCount()); // no balance: WeChat and Alipay only

        // money_text_view works as the sheet's pay button.
        sheet.getDialog().findViewById(R.id.money_text_view).performClick();
        waitFor("the unpaid answer", () -> "订单未支付".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Store.Order order = PayTestSupport.lastOrder(server(), me);
        // Chat-card orders are type 41, while VipActivityTest expects type 1 for VIP orders.
        assertEquals(41, order.orderType);
        assertFalse(order.paid);
        assertEquals(0, me.chatCards);
        // After the unpaid answer the sheet stays showing and no card is granted.
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void theBalancePaysWhenItCoversThePrice() {
        Store.Account me = signIn("13916000202", 0);
        // The balance must be set before opening so the sheet lists the balance row; 2000 fen
        // covers the 1000-fen price.
        me.balanceFen = 2000;
        BaseActivity activity = open();
        PayDialogFragment sheet = buyFirstPack(activity);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.pay_recycler);
        // With a balance there are three rows, and row 2 is the balance row tapped next.
        assertEquals(3, rows.getAdapter().getItemCount());
        PayTestSupport.tapRow(rows, 2, R.id.content);

        sheet.getDialog().findViewById(R.id.money_text_view).performClick();
        TextView left = activity.findViewById(R.id.shengyu);
        // Payment completes asynchronously, so the test polls the cards-left text; then 2000 −
        // 1000 leaves 1000 fen, one card, and the sheet is removed.
        waitFor("the cards after paying", () -> "1".equals(left.getText().toString()));
        assertEquals(1000, me.balanceFen);
        assertEquals(1, me.chatCards);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theBalanceRowCannotBeChosenWhenItFallsShort() {
        Store.Account me = signIn("13916000203", 0);
        // 500 fen is below the 1000-fen price of the pack.
        me.balanceFen = 500;
        BaseActivity activity = open();
        PayDialogFragment sheet = buyFirstPack(activity);
        RecyclerView rows = sheet.getDialog().findViewById(R.id.pay_recycler);
        PayTestSupport.tapRow(rows, 2, R.id.content);

        sheet.getDialog().findViewById(R.id.money_text_view).performClick();
        // The account has no orders before this, so any order means the submit reached the server.
        waitFor("the order", () -> PayTestSupport.lastOrder(server(), me) != null);
        // the row stays unchosen: the order goes to the selected outside channel, not the balance
        assertNotEquals("balance", PayTestSupport.lastOrder(server(), me).method);
        // Neither the balance nor the card count moved.
        assertEquals(500, me.balanceFen);
        assertEquals(0, me.chatCards);
    }
}
