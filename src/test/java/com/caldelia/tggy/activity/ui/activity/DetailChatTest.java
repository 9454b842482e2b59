/*
 * Tests of the chat button on a woman's detail page and of a conversation opened between two men,
 * built on ChatTestSupport's account, signInAndConnect, openConversation, kitView, shows and
 * await. detailOf opens a peer's page and waits for its chat button. After a tap, the page either
 * starts the conversation intent or shows a PermissionNewDialogFragment, which permissionDialog
 * finds.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.PermissionNewDialogFragment;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.business.rong.message.RongConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import io.rong.imlib.model.Conversation;
import server.Store;

/**
 * Starting a private chat. From a woman's detail page a man taps "chat": the server's
 * permission (VIP, a chat card or a paid unlock) opens the conversation with the answer passed on;
 * without it the VIP/pay dialog shows and no chat starts. A chat between two men stays closed.
 */
public class DetailChatTest extends ChatTestSupport {

    /**
     * The page is keyed by the peer's uid in the "name" extra; the method returns only once the
     * chat button exists, so callers can click it at once.
     */
    private static DetailActivity detailOf(Store.Account peer) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("name", peer.uid)).setup().get();
        await("the detail page", () -> detail.findViewById(R.id.ll_chat) != null);
        return detail;
    }

    /**
     * Looks through each top-level fragment and, if it is not the dialog, through its child
     * manager by the dialog's simple class name; it returns the first match, or null, which the
     * awaits poll until it changes.
     */
    private static DialogFragment permissionDialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionNewDialogFragment) {
                return (DialogFragment) f;
            }
            Fragment child = f.getChildFragmentManager().findFragmentByTag(PermissionNewDialogFragment.class.getSimpleName());
            if (child != null) {
                return (DialogFragment) child;
            }
        }
        return null;
    }

    @Test
    public void aVipOpensTheChatFromTheDetailPage() {
        Store.Account her = account("13914000101", Store.FEMALE);
        Store.Account me = account("13914000102", Store.MALE);
        synchronized (store()) {
            // A VIP for one day from now, so the server's permission comes from VIP status.
            me.vipUntil = System.currentTimeMillis() + 86_400_000L;
        }
        signInAndConnect(me);

        DetailActivity detail = detailOf(her);
        detail.findViewById(R.id.ll_chat).performClick();
        // The conversation starts only after the permission answer comes back, so the intent is
        // polled with peek, which leaves it in place for getNextStartedActivity on the next line.
        await("the conversation", () -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(her.uid, chat.getData().getQueryParameter("targetId"));
        // The server's permission answer travels to the conversation as the hasPermission extra.
        assertNotNull(chat.getSerializableExtra("hasPermission"));
        RongConversationActivity conversation = openConversation(chat).get();
        ListView list = kitView(conversation, "rc_list");
        await("the message list", () -> list.getVisibility() == View.VISIBLE);
    }

    @Test
    public void withoutVipOrCardThePayDialogShowsWithHisBalanceAndNoChatStarts() {
        Store.Account her = account("13914000103", Store.FEMALE);
        Store.Account me = account("13914000104", Store.MALE);
        synchronized (store()) {
            // A balance of 5000 fen, which the pay methods list shows as 50.0 (5000 / 100), the
            // text checked below.
            me.balanceFen = 5000;
        }
        signInAndConnect(me);

        DetailActivity detail = detailOf(her);
        detail.findViewById(R.id.ll_chat).performClick();
        await("the VIP dialog", () -> permissionDialog(detail) != null);

        assertTrue(shows(permissionDialog(detail).getDialog().getWindow().getDecorView(), "发起私聊"));
        // the pay methods offer the balance
        permissionDialog(detail).getDialog().findViewById(R.id.select_zf).performClick();
        // The pay popup is a private field of the dialog, so it is read by reflection.
        PopupWindow methods = ReflectionHelpers.getField(permissionDialog(detail), "payTypePopup");
        assertTrue(shows(methods.getContentView(), "50.0)"));
        assertNull(shadowOf(detail).getNextStartedActivity());
        synchronized (store()) {
            // Showing the dialog and the pay methods does not write the unlock entry checked here,
            // so nothing is unlocked until a payment.
            assertFalse(me.unlocks.containsKey("6:" + her.uid));
        }
    }

    @Test
    public void aChatBetweenTwoMenStaysClosed() {
        Store.Account him = account("13914000105", Store.MALE);
        Store.Account me = account("13914000106", Store.MALE);
        synchronized (store()) {
            me.vipUntil = System.currentTimeMillis() + 86_400_000L;
        }
        signInAndConnect(me);

        // The conversation is opened straight from an intent, not from a detail page, so the
        // refusal comes from the conversation's own check; the viewer is a VIP, so lack of VIP is
        // not the reason.
        RongConversationActivity conversation = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, him.uid, him.nickname)).get();
        await("the refusal", () -> permissionDialog(conversation) != null);

        assertTrue(shows(permissionDialog(conversation).getDialog().getWindow().getDecorView(), "同性之间不能私聊"));
        ListView list = kitView(conversation, "rc_list");
        assertEquals(View.GONE, list.getVisibility());
    }
}
