package com.caldelia.tggy.business.rong.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.Json;
import server.Store;
import server.handlers.ImRelay;

/**
 * Job 39: the conversation list of the messages tab, and job 75: the online switch of a
 * customer-service account there and its chat with a user.
 */
public class MessageFragmentTest extends ChatTestSupport {

    private static void relay(Store.Account from, Store.Account to, String text) {
        synchronized (store()) {
            ImRelay.deliver(store(), from.uid, to.uid, Json.obj("object_name", "RC:TxtMsg",
                    "conversation_type", "private", "content", "{\"content\":\"" + text + "\"}"));
        }
    }

    private static MainActivity messagesTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.EXTRA_TAB, 2)).setup().get();
        await("the IM connection", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    private static RongConversationListFragment listFragment(MainActivity main) {
        Fragment messages = main.getSupportFragmentManager().findFragmentByTag(MessageFragment.class.getName());
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof RongConversationListFragment) {
                return (RongConversationListFragment) f;
            }
        }
        throw new AssertionError("no conversation list in " + messages.getChildFragmentManager().getFragments());
    }

    @Test
    public void conversationsShowWithUnreadCountsAndLongPressRemovesOne() {
        Store.Account me = account("13914000201", Store.MALE);
        Store.Account anna = account("13914000202", Store.FEMALE);
        Store.Account bella = account("13914000203", Store.FEMALE);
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
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await("Anna's conversation gone", () -> list.getAdapter().getCount() == 1);
        assertFalse(shows(list, "今晚一起吃饭吧"));
        assertTrue(shows(list, "你好呀"));
    }

    @Test
    public void aServiceAccountSwitchesItsOnlineStatus() {
        Store.Account staff = account("13914000204", Store.FEMALE);
        synchronized (store()) {
            staff.serviceStaff = true;
        }
        signInAndConnect(staff);
        AccountManager.getInstance().checkUpdate(null);
        await("the account type", () -> AccountManager.getInstance().userType);

        MainActivity main = messagesTab();
        TitleBar bar = listFragment(main).getView().findViewById(R.id.title_bar);
        await("the status", () -> {
            synchronized (store()) {
                return staff.privacy.containsKey("server_status") || bar.rightImgView.hasOnClickListeners();
            }
        });
        assertFalse(bar.rightImgView.isSelected());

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
        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, user.uid, user.nickname)).get();
        ListView messages = kitView(chat, "rc_list");
        await("the chat", () -> messages.getVisibility() == android.view.View.VISIBLE);
    }
}
