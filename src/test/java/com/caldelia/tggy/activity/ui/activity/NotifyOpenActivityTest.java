/*
 * Drives the push switch screen the way a user reaches it: sign in, open settings from the mine
 * tab, tap the switch entry, then start NotifyOpenActivity from the intent that the settings
 * activity fired. One test seeds the server's push map, checks that the rows mirror it, and taps a
 * switch to see the change reach the store. The other drops the account's tokens before the screen
 * loads, so the load fails and the screen finishes itself.
 */
package com.caldelia.tggy.activity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.main.mine.MineTab;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import server.Store;

/** The push switches, from the settings of the mine tab. */
public class NotifyOpenActivityTest extends MineTab {

    /**
     * A row's on/off state is read from the selected flag of the checkbox view inside that row,
     * not from a checked state.
     */
    private static boolean selected(NotifyOpenActivity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.checkbox).isSelected();
    }

    @Test
    public void switchesShowTheServersStateAndATapTurnsOneOff() {
        Store.Account account = signIn("13900176401", 1);
        // Only msg_stranger is set off here; the assertions below expect the sklw row to show off
        // while the chat and bmtz rows show on.
        account.push.put("msg_stranger", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        settings.findViewById(R.id.tzkg_simple_item_view).performClick();
        // Runs the queued main-thread work so the click's activity start is recorded before
        // getNextStartedActivity reads it.
        ShadowLooper.idleMainLooper();
        NotifyOpenActivity screen = start(NotifyOpenActivity.class, shadowOf(settings).getNextStartedActivity());

        // The switches arrive from the server asynchronously, so the test polls on the chat row
        // before checking the others.
        waitFor("the switches", () -> selected(screen, R.id.chat_simple_item_view));
        assertFalse(selected(screen, R.id.sklw_simple_item_view));
        assertTrue(selected(screen, R.id.bmtz_simple_item_view));

        // The tap flips the row in the UI at once, but the store only changes when the request
        // lands, so the check on msg_private polls.
        screen.findViewById(R.id.chat_simple_item_view).findViewById(R.id.checkbox).performClick();
        assertFalse(selected(screen, R.id.chat_simple_item_view));
        waitFor("the stored switch", () -> account.push.get("msg_private") == 0);
        // msg_system still reads 1, so the tap changed only its own key.
        assertEquals(Integer.valueOf(1), account.push.get("msg_system"));
    }

    @Test
    public void theScreenClosesWhenTheSwitchesCannotBeLoaded() {
        Store.Account account = signIn("13900176402", 0);
        BaseActivity settings = tapMenu(openMineTab(), R.drawable.pic_me_setting);
        // Tokens are dropped after settings is open but before the switch screen starts, so the
        // screen's own load request is the one that fails.
        store().dropTokens(account);
        settings.findViewById(R.id.tzkg_simple_item_view).performClick();
        ShadowLooper.idleMainLooper();
        NotifyOpenActivity screen = start(NotifyOpenActivity.class, shadowOf(settings).getNextStartedActivity());

        waitFor("the screen to close", screen::isFinishing);
    }
}
