/*
 * Checks the messages tab's conversation list and the customer-service mode. Text messages are
 * first pushed through the relay into the store, and only then is the account signed in, so its
 * conversations already hold unread mail. MainActivity is then opened on tab index 2, and the
 * helpers wait for the IM client to report CONNECTED before they pull messages or read the kit's
 * "rc_list". The service-mode tests set `serviceStaff` on the account in the store before signing
 * in, then call `checkUpdate` so the app picks up the account type. They then check the status
 * toggle's writes to `privacy`, a chat opened without VIP, and a tag saved in `serviceComments`.
 */
package com.caldelia.tggy.business.rong.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.DetailActivity;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imlib.RongIMClient;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import server.Json;
import server.Store;
import server.handlers.ImRelay;

/**
 * The conversation list of the messages tab, and the online switch of a
 * customer-service account there and its chat with a user.
 */
public class MessageFragmentTest extends ChatTestSupport {

    /**
     * Wraps the text as the JSON content of a private RC:TxtMsg and delivers it from one uid to
     * the other inside the store. The text is placed between quotes with no escaping, so callers
     * pass only texts without quotes or backslashes. The store is held locked for the delivery, as
     * every other store access in these tests is.
     */
    private static void relay(Store.Account from, Store.Account to, String text) {
        synchronized (store()) {
            ImRelay.deliver(store(), from.uid, to.uid, Json.obj("object_name", "RC:TxtMsg",
                    "conversation_type", "private", "content", "{\"content\":\"" + text + "\"}"));
        }
    }

    /**
     * Tab index 2 is the messages tab used throughout these tests.
     */
    private static MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        // Waits for CONNECTED before returning, so a following `fetchNow` or list read does not
        // run against a client that is still connecting.
        await("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    private static RongConversationListFragment listFragment(MainActivity main) {
        // MessageFragment is looked up by its class name as tag; the conversation list sits among
        // its child fragments, not in the activity's manager.
        Fragment messages = main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof RongConversationListFragment) {
                return (RongConversationListFragment) f;
            }
        }
        // Reaching here means no child was a RongConversationListFragment; the message lists the
        // children that were found, to show what the tab held instead.
        throw new AssertionError("no conversation list in " + messages.getChildFragmentManager().getFragments());
    }

    /** A customer-service account, signed in here; check_update has switched the app to its service mode. */
    private static Store.Account staffSignedIn(String phone) {
        // The flag is set in the store before sign-in and before `check_update`, so the server's
        // answers already describe a service account.
        Store.Account staff = account(phone, Store.FEMALE);
        synchronized (store()) {
            staff.serviceStaff = true;
        }
        signInAndConnect(staff);
        // Returns only after AccountManager's `userType` has been filled in, which is how the
        // tests know service mode is in effect.
        AccountManager.getInstance().checkUpdate(null);
        await("the account type", () -> AccountManager.getInstance().userType);
        return staff;
    }

    @Test
    public void conversationsShowWithUnreadCountsAndLongPressRemovesOne() {
        Store.Account me = account("13914000201", Store.MALE);
        Store.Account anna = account("13914000202", Store.FEMALE);
        Store.Account bella = account("13914000203", Store.FEMALE);
        // Anna sends two texts and Bella one, so the list should hold 2 conversations, with 2
        // unread in Anna's, and show each sender's latest text.
        relay(anna, me, "在吗");
        relay(anna, me, "今晚一起吃饭吧");
        relay(bella, me, "你好呀");
        signInAndConnect(me);

        MainActivity main = messagesTab();
        RongIMClient.getInstance().fetchNow();
        ListView list = kitView(main, "rc_list");
        await("both conversations", () -> shows(list, "今晚一起吃饭吧") && shows(list, "你好呀"));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(2, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, anna.uid));

        // Long-press on Anna's row, then the one option "从会话列表中移除".
        int row = shows(list.getChildAt(0), "今晚一起吃饭吧") ? 0 : 1;
        // The test does not fix the row order, so the row showing Anna's latest text is picked
        // first. The listener is then called directly, with that row as both position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        // Item 0 of the dialog is its single option, removal from the list; the count then drops
        // from 2 to 1 and only Bella's text stays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await("Anna's conversation gone", () -> list.getAdapter().getCount() == 1);
        assertFalse(shows(list, "今晚一起吃饭吧"));
        assertTrue(shows(list, "你好呀"));
    }

    @Test
    public void aConversationsPortraitOpensThatUsersPage() {
        Store.Account me = account("13914000207", Store.MALE);
        Store.Account anna = account("13914000208", Store.FEMALE);
        relay(anna, me, "在吗");
        signInAndConnect(me);

        MainActivity main = messagesTab();
        RongIMClient.getInstance().fetchNow();
        ListView list = kitView(main, "rc_list");
        await("Anna's conversation", () -> shows(list, "在吗"));
        // The app's row (in the list's frame) starts with the portrait.
        ((android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        waitFor("the detail page", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(anna.uid, detail.getStringExtra("name"));
        // Both extras are compared as literal strings: the peer's uid as "name" and "15" as
        // "data".
        assertEquals("15", detail.getStringExtra("data"));
    }

    @Test
    public void aServiceAccountSwitchesItsOnlineStatus() {
        Store.Account staff = staffSignedIn("13914000204");

        MainActivity main = messagesTab();
        TitleBar bar = listFragment(main).getView().findViewById(R.id.title_bar);
        // The toggle counts as ready once the store already holds a `server_status` or the title
        // bar's right image has a click listener. Only then is its first state read.
        await("the status", () -> {
            synchronized (store()) {
                return staff.privacy.containsKey("server_status") || bar.rightImgView.hasOnClickListeners();
            }
        });
        assertFalse(bar.rightImgView.isSelected());

        // Each click flips the selection and writes the new state to the store: the first click
        // gives selected and 1, the second unselected and 0.
        bar.rightImgView.performClick();
        await("online", () -> bar.rightImgView.isSelected());
        synchronized (store()) {
            assertEquals(Integer.valueOf(1), staff.privacy.get("server_status"));
        }
        bar.rightImgView.performClick();
        await("offline", () -> !bar.rightImgView.isSelected());
        synchronized (store()) {
            assertEquals(Integer.valueOf(0), staff.privacy.get("server_status"));
        }

        // staff open a user's chat without paying
        Store.Account user = account("13914000205", Store.FEMALE);
        // No VIP time is set on the staff account; a visible message list is the proof that the
        // chat was allowed anyway.
        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, user.uid, user.nickname)).get();
        ListView messages = kitView(chat, "rc_list");
        await("the chat", () -> messages.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void aServiceAccountTagsAUserFromTheConversationMenu() {
        Store.Account staff = staffSignedIn("13914000205");
        Store.Account user = account("13914000206", Store.MALE);

        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, user.uid, user.nickname)).get();
        ((TitleBar) chat.findViewById(R.id.title_bar)).rightImgView.performClick();
        // The conversation menu shows up as the application's most recent PopupWindow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(menu.getContentView(), "custom label 2").performClick();
        await("the tag", () -> {
            synchronized (store()) {
                return !store().serviceComments.isEmpty();
            }
        });
        Map<String, Object> tag;
        synchronized (store()) {
            // After the wait, the list is non-empty; its first entry is the tag just made, with
            // the staff uid, the user's uid and the chosen label.
            tag = store().serviceComments.get(0);
        }
        assertEquals(staff.uid, tag.get("uid"));
        assertEquals(user.uid, tag.get("related_uid"));
        assertEquals("custom label 2", tag.get("tag"));
        assertFalse(menu.isShowing());
    }
}
