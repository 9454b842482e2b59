/*
 * Drives a red packet end to end through two signed-in accounts and the IM kit's views. A opens a
 * private chat with B and reaches the red packet page from the "+" board. A is refused with no
 * amount, then sends 5.2 with a message through the pay sheet, which creates an order in the store
 * that stays unpaid. The test then marks the order paid, closes A's screens, signs B in and
 * fetches messages. B taps the packet in the chat, opens it in the dialog and lands on the detail
 * page. Waits go through the polling helper, which lets delayed main-looper steps run, and kit
 * views are found by their resource names.
 */
package com.caldelia.tggy.business.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.business.pay.PayTestSupport;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.business.rong.message.RongConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.Store;

/**
 * A red packet in a private chat. A sends it from the chat's "+" board through the pay
 * sheet (an order of type 10 that stays unpaid until the payment is made); once paid it arrives in
 * B's chat, B opens it (receive_red_bag) and sees its details.
 */
public class RedPacketTest extends ChatTestSupport {

    @Test
    public void aPaidRedPacketArrivesInTheChatAndIsOpenedByItsReceiver() {
        Store.Account b = account("15700080021", Store.FEMALE);
        Store.Account a = account("15700080022", Store.MALE);
        synchronized (store()) {
            // 86,400,000 ms is one day, so both accounts count as VIP during the test.
            a.vipUntil = System.currentTimeMillis() + 86_400_000L;
            b.vipUntil = a.vipUntil; // both may chat (the chat's own gate stays as it is)
        }
        signInAndConnect(a);
        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, b.uid, b.nickname)).get();
        // The first child of the input bar is its input row, and that row's last child is the "+"
        // button.
        android.view.ViewGroup bar = kitView(chat, "rc_extension");
        android.view.ViewGroup inputRow = (android.view.ViewGroup) bar.getChildAt(0);
        inputRow.getChildAt(inputRow.getChildCount() - 1).performClick(); // "+"
        // The board's label is plain text, so the tap goes to the nearest ancestor with a click
        // listener.
        clickable(find(bar, "红包")).performClick();
        // The red packet page is started from the application context, so its intent is recorded
        // on the application's shadow.
        BaseActivity page = Robolectric.buildActivity(BaseActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        // With no amount entered, the page refuses with a toast.
        page.findViewById(R.id.ok_view).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请填写正确的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.money_edit_text)).setText("5.2");
        ((EditText) page.findViewById(R.id.message_edit_text)).setText("周末快乐");
        page.findViewById(R.id.ok_view).performClick();
        // The last send fragment in the list is kept, and it hosts the pay sheet as a child
        // fragment.
        Fragment send = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketSendFragment) send = f;
        }
        // The lambda needs an effectively final copy of the fragment.
        Fragment sendPage = send;
        await("the pay sheet", () -> sendPage.getChildFragmentManager().findFragmentByTag(PayDialogFragment.class.getName()) != null);
        DialogFragment sheet = (DialogFragment) send.getChildFragmentManager().findFragmentByTag(PayDialogFragment.class.getName());
        // the sheet's pay button is the amount (the binding puts the pay action on money_text_view)
        sheet.getDialog().findViewById(R.id.money_text_view).performClick();
        // The tap creates the order asynchronously, so the test polls for the account's last
        // order.
        await("the order", () -> PayTestSupport.lastOrder(server(), a) != null);
        Store.Order order = PayTestSupport.lastOrder(server(), a);
        // The order holds the 520 fen amount, the message and B as its peer.
        assertEquals(10, order.orderType);
        assertEquals(520, order.priceFen);
        assertEquals("周末快乐", order.content);
        assertEquals(b.uid, order.peerUid);
        assertFalse(order.paid);
        // Without a payment, the app's check reports the order as unpaid and no packet exists for
        // it.
        await("the unpaid answer", () -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store().redPackets.containsKey(order.id));

        // the payment is made (only a test may mark an order paid): the packet goes to B's chat
        PayTestSupport.markPaid(server(), order.id);
        // A's screens are closed before B signs in on the same app.
        page.finish();
        chat.finish();
        signInAndConnect(b);
        // Fetches pending messages now, so the delivered packet is in B's conversation when it
        // opens.
        RongIMClient.getInstance().fetchNow();
        RongConversationActivity bChat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, a.uid, a.nickname)).get();
        ListView list = kitView(bChat, "rc_list");
        await("the red packet in B's chat", () -> find(list, "领取红包") != null);
        clickable(find(list, "领取红包")).performClick();
        // The open dialog names the sender.
        await("the open dialog", () -> bChat.getSupportFragmentManager()
                .findFragmentByTag(RedPacketOpenDialogFragment.class.getName()) != null);
        DialogFragment open = (DialogFragment) bChat.getSupportFragmentManager()
                .findFragmentByTag(RedPacketOpenDialogFragment.class.getName());
        assertEquals(a.nickname, ((TextView) open.getDialog().findViewById(R.id.nickname_text_view)).getText().toString());
        open.getDialog().findViewById(R.id.open_view).performClick();
        // Opening the packet starts the detail page from the application context.
        await("the detail page", () -> shadowOf(app()).peekNextStartedActivity() != null);

        Intent detailIntent = shadowOf(app()).getNextStartedActivity();
        BaseActivity detail = Robolectric.buildActivity(BaseActivity.class, detailIntent).setup().get();
        ShadowLooper.idleMainLooper();
        // The 520 fen amount shows as 5.20, and the receiver section is visible.
        assertEquals("5.20", ((TextView) detail.findViewById(R.id.money_text_view)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.receiver_scroll_view).getVisibility());
        // Opening sets the stored packet's status to 1 and credits B with the 520 fen.
        assertEquals(1, store().redPackets.get(order.id).status);
        assertEquals(520, b.balanceFen);
    }

    /** The nearest view from this one up that takes taps. */
    private static View clickable(View view) {
        // Fails here with a plain assertion if the text was never found.
        assertNotNull(view);
        View v = view;
        // Stops at the view itself when it already has a click listener; otherwise it climbs the
        // parents one at a time.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
