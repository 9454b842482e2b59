/*
 * Tests of the feedback screen reached from the mine tab's settings, using MineTab's signIn,
 * openMineTab, tapMenu and start. openFeedback follows the same taps a user makes and builds the
 * screen from the recorded intent. One test checks that a sent text lands in store().feedback with
 * the sender's uid and that the thank-you dialog leads to the service page; the other checks that
 * an empty text is refused.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.dialog.FeedBackSubmitDialog;
import com.caldelia.tggy.business.main.mine.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

/** Feedback from the settings of the mine tab, and the offer to talk to the service. */
public class FeedbackActivityTest extends MineTab {

    /**
     * Opens settings through the menu item with the settings icon, taps the feedback row, idles
     * the looper so the start is recorded, then builds FeedbackActivity from that intent.
     */
    private FeedbackActivity openFeedback() {
        com.caldelia.tggy.app.BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.feedback_simple_item_view).performClick();
        ShadowLooper.idleMainLooper();
        return start(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void feedbackIsStoredAndTheServiceIsOffered() {
        Store.Account account = signIn("13900176701", 0);
        FeedbackActivity feedback = openFeedback();

        ((EditText) feedback.findViewById(R.id.edittext_view)).setText("列表加载太慢");
        // The counter shows the typed length against a limit of 100; the six-character text gives
        // "(6/100)".
        assertEquals("(6/100)", ((TextView) feedback.findViewById(R.id.supplement_number)).getText().toString());
        feedback.findViewById(R.id.next_button).performClick();

        waitFor("the thank-you dialog", () -> feedback.getSupportFragmentManager()
                .findFragmentByTag(FeedBackSubmitDialog.class.getName()) != null);
        // New feedback is appended, so the last entry is the one just sent.
        Map<String, Object> stored = store().feedback.get(store().feedback.size() - 1);
        assertEquals(account.uid, stored.get("uid"));
        assertEquals("列表加载太慢", stored.get("content"));

        DialogFragment dialog = (DialogFragment) feedback.getSupportFragmentManager()
                .findFragmentByTag(FeedBackSubmitDialog.class.getName());
        dialog.getDialog().findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog's button closes the feedback screen and opens the service page.
        assertTrue(feedback.isFinishing());
        Intent service = shadowOf(feedback).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        signIn("13900176702", 1);
        FeedbackActivity feedback = openFeedback();
        // The count is taken before the tap so the test can show that nothing was appended.
        int before = store().feedback.size();

        feedback.findViewById(R.id.next_button).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("请您还没有填写意见", ShadowToast.getTextOfLatestToast());
        assertEquals(before, store().feedback.size());
    }
}
