/*
 * Drives notices that the server pushes through the IM relay and checks how the app reacts. In the
 * first test, a notice from "system" whose extra names the path "user/confirm_reality" makes the
 * app reload the mine tab, which now shows the verified state. In the second, an RC:InfoNtf in a
 * private chat carries a nested extra with `remind_content`, and the conversation screen shows
 * that text in a SpecialCommonDialogFragment. Each test signs in and builds its screen before
 * delivering the notice, so the notice arrives at a running screen.
 */
package com.caldelia.tggy.business.rong.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;
import server.Json;
import server.Store;
import server.handlers.ImRelay;

/**
 * Notices the server sends through the IM (SgAppApplication.handleReceivedMessage).
 */
public class SystemNoticeTest extends ChatTestSupport {

    @Test
    public void aConfirmRealityNoticeRefreshesTheMineTab() {
        Store.Account me = account("15700080011", Store.FEMALE);
        signInAndConnect(me);
        // Tab index 3 is the mine tab; `R.id.touxiang` is the view that tells verified from
        // unverified.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class).putExtra(MainActivity.EXTRA_TAB, 3)).setup().get();
        View verified = main.findViewById(R.id.touxiang);
        // Waits for the user index to carry this account's own nickname, so the initial GONE is
        // read from this account's page and not from an earlier state.
        await("the mine page", () -> AccountManager.getInstance().getUserIndex() != null
                && me.nickname.equals(AccountManager.getInstance().getUserIndex().data.self_info.nickname));
        assertEquals(View.GONE, verified.getVisibility());

        // the account passes its review; the server tells the app through a system notice
        synchronized (store()) {
            // Set before the notice goes out, so the page that the notice triggers loads the
            // account as verified.
            me.confirmed = true;
            ImRelay.deliver(store(), "system", me.uid, Json.obj("content", "你的真人认证已通过",
                    "extra", Json.write(Json.obj("active_path", "user/confirm_reality", "msg_type_id", 1))));
        }
        await("the mine page loaded again", () -> verified.getVisibility() == View.VISIBLE);
        assertTrue(AccountManager.getInstance().isConfirmed);
    }

    @Test
    public void aPrivacyWarningInAConversationShowsItsDialog() {
        Store.Account peer = account("15700080012", Store.MALE);
        Store.Account me = account("15700080013", Store.FEMALE);
        signInAndConnect(me);
        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.PRIVATE, peer.uid, peer.nickname)).get();

        synchronized (store()) {
            // The payload is nested twice: `content` is a JSON string holding `message` and
            // `extra`, and `extra` is itself a JSON string holding `remind_content`,
            // `light_word_index` and `msg_type_id`.
            ImRelay.deliver(store(), peer.uid, me.uid, Json.obj("object_name", "RC:InfoNtf", "conversation_type", "private",
                    "content", Json.write(Json.obj("message", "请勿在聊天中透露个人隐私",
                            "extra", Json.write(Json.obj("remind_content", "请勿透露隐私，谨防诈骗",
                                    "light_word_index", Json.arr(0, 4), "msg_type_id", 2))))));
        }
        RongIMClient.getInstance().fetchNow();
        await("the notice received", () -> {
            // Requests up to 10 history messages of the private conversation with the peer and
            // checks that the first is an InformationNotificationMessage. This confirms the notice
            // reached the client before the dialog is checked.
            List<Message> got = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peer.uid, -1, 10);
            return got != null && !got.isEmpty() && got.get(0).getContent() instanceof InformationNotificationMessage;
        });
        await("the warning", () -> chat.getSupportFragmentManager()
                .findFragmentByTag(SpecialCommonDialogFragment.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(SpecialCommonDialogFragment.class.getName());
        // The dialog shows `remind_content` from the inner extra, not the outer `message` text.
        assertEquals("请勿透露隐私，谨防诈骗",
                ((TextView) dialog.getDialog().findViewById(R.id.message_text_view)).getText().toString());
    }
}
