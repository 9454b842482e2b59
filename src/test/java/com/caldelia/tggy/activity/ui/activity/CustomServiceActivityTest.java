/*
 * Reaches CustomServiceActivity from the mine tab's menu, checks that a question from the server
 * is shown, then opens the human-service chat and exchanges one message each way. shows searches a
 * view tree for a TextView containing given text. The chat is driven through ChatTestSupport, and
 * the staff reply is injected with ImRelay.deliver. Every read or write of the store is done
 * inside synchronized(store()).
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.main.mine.MineTab;
import com.caldelia.tggy.business.main.mine.MineMeAdapter;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.business.rong.message.RongConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.rong.imlib.RongIMClient;
import server.Json;
import server.Store;
import server.handlers.ImRelay;

/**
 * Mine → "contact customer service" shows the service's question list from the server;
 * its human service is a chat with the service account, whose staff answer through the IM relay.
 */
public class CustomServiceActivityTest extends MineTab {

    /**
     * Depth-first with substring matching, returning at the first hit; visibility is not checked,
     * and an empty text matches any TextView.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void serviceShowsTheQuestionsAndItsStaffAnswersInAChat() {
        Store.Account me = signIn("13800180071", 1);
        ChatTestSupport.signInAndConnect(me);
        MainActivity main = openMineTab();
        RecyclerView menu = main.findViewById(R.id.recycler_view_2);
        // A RecyclerView creates its row views only during layout, so measuring it 1080 wide with
        // height up to 1920 and laying it out is what makes getChildAt below return rows.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        MineMeAdapter adapter = (MineMeAdapter) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Adapter position i is used as the child index, which holds only while every menu
            // item is laid out as a child in adapter order.
            if (adapter.getItem(i).icon == R.drawable.pic_me_lxkf) menu.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), next.getComponent().getClassName());
        CustomServiceActivity service = start(CustomServiceActivity.class, next);
        RecyclerView list = service.findViewById(R.id.recycler_view);
        waitFor("the questions", () -> list.getAdapter().getItemCount() > 0);
        // The 5000 height limit lets more question rows be created before shows searches them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertTrue(shows(list, "如何开通会员?"));

        // human service: the chat with the service account opens without payment
        service.findViewById(R.id.tv_customer).performClick();
        ShadowLooper.idleMainLooper();
        Intent chatIntent = shadowOf(service).getNextStartedActivity();
        // The chat start may be recorded on the service activity or on the application, so the
        // application's queue is the fallback.
        RongConversationActivity chat = ChatTestSupport.openConversation(chatIntent != null ? chatIntent
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        ListView messages = ChatTestSupport.kitView(chat, "rc_list");
        ChatTestSupport.await("the chat", () -> messages.getVisibility() == View.VISIBLE);
        ChatTestSupport.type(chat, "我要找人工客服");
        // A stored entry keyed by the service uid shows that the typed message reached the server.
        ChatTestSupport.await("the service account has the message", () -> {
            synchronized (store()) {
                return store().messages.containsKey(Store.SERVICE_UID);
            }
        });
        // its staff answer through the relay
        synchronized (store()) {
            // The reply goes from the service uid to me as a private text message whose content is
            // itself a JSON string.
            ImRelay.deliver(store(), Store.SERVICE_UID, me.uid, Json.obj("object_name", "RC:TxtMsg",
                    "conversation_type", "private", "content", "{\"content\":\"您好,请问有什么可以帮您\"}"));
        }
        // Asks the IM client to fetch pending messages at once before the wait for the answer.
        RongIMClient.getInstance().fetchNow();
        ChatTestSupport.await("the answer in the chat", () -> ChatTestSupport.shows(messages, "您好,请问有什么可以帮您"));
    }
}
