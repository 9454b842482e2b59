/*
 * Opens a group conversation with id "10000" as a signed-in man and presses back. The rating
 * dialog must show while the chat stays open. The test fills in a comment, confirms, and reads the
 * newest entry of the store's serviceComments under the store lock. A second visit within the hour
 * must finish at once without a dialog. ratingOf finds the dialog under the chat fragment's child
 * fragment manager, and its null result is how the second visit proves nothing was asked.
 */
package com.caldelia.tggy.business.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.business.rong.message.RongConversationActivity;
import com.caldelia.tggy.business.rong.message.RongConversationFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.imlib.model.Conversation;
import server.Store;

/**
 * Leaving a customer-service (group) conversation asks for a rating, at most once an hour;
 * the chosen face and comment go to the server.
 */
public class CustomerServiceDialogTest extends ChatTestSupport {

    /**
     * Finds the chat fragment by its simple class name tag, then the rating dialog by its own
     * simple class name tag. If no dialog was added, the result is null.
     */
    private static CustomerServiceDialog ratingOf(RongConversationActivity activity) {
        Fragment chat = activity.getSupportFragmentManager().findFragmentByTag(RongConversationFragment.class.getSimpleName());
        if (chat == null) {
            // The chat fragment is assumed to be the activity's first fragment when it was added
            // without that tag.
            chat = activity.getSupportFragmentManager().getFragments().get(0);
        }
        return (CustomerServiceDialog) chat.getChildFragmentManager()
                .findFragmentByTag(CustomerServiceDialog.class.getSimpleName());
    }

    @Test
    public void leavingTheServiceChatAsksForARatingOnceAnHour() {
        Store.Account me = account("13914000301", Store.MALE);
        signInAndConnect(me);

        RongConversationActivity chat = openConversation(
                conversationIntent(Conversation.ConversationType.GROUP, "10000", "客服")).get();
        // Back is intercepted while a rating is due, so the activity stays open.
        chat.onBackPressed();
        ShadowLooper.idleMainLooper();
        CustomerServiceDialog rating = ratingOf(chat);
        Dialog dialog = rating.getDialog();
        assertTrue(dialog.isShowing());
        assertFalse(chat.isFinishing());

        // The fourth face ("满意") is chosen beforehand.
        ((android.widget.EditText) dialog.findViewById(R.id.edit_text)).setText("回复很及时");
        dialog.findViewById(R.id.ok_gradient_button).performClick();
        await("the rating", () -> chat.isFinishing());

        assertEquals("感谢评价", ShadowToast.getTextOfLatestToast());
        Map<String, Object> comment;
        // The store is written from the server side, so reads here take its lock.
        synchronized (store()) {
            // The last entry is the most recent rating.
            comment = store().serviceComments.get(store().serviceComments.size() - 1);
        }
        assertEquals(me.uid, comment.get("uid"));
        // A score of 4 is the fourth face, which was already chosen when the dialog opened.
        assertEquals(4, comment.get("score"));
        assertEquals("回复很及时", comment.get("comment"));

        // Within the hour, leaving again asks nothing.
        RongConversationActivity again = openConversation(
                conversationIntent(Conversation.ConversationType.GROUP, "10000", "客服")).get();
        again.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Within the hour, no rating dialog is added at all, so the lookup gives null.
        assertNull(ratingOf(again));
        assertTrue(again.isFinishing());
    }
}
