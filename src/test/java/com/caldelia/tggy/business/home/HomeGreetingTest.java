/*
 * Sets the first_say_hello preference, opens a BaseActivity hosting HomeFragment through
 * FragmentNavigator, and waits for HomeGreetingDialog in the home fragment's child fragment
 * manager. Once both seeded women show in the dialog, the test checks that the preference was
 * cleared. It then taps the dialog's button and reads the store's messages map, keyed by recipient
 * uid, under the store lock. Each woman must have exactly one message from the signed-in man
 * containing the greeting, and the dialog must be gone. Every controller opened is kept in opened
 * and destroyed after each test.
 */
package com.caldelia.tggy.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.business.dialog.HomeGreetingDialog;
import com.caldelia.tggy.business.rong.message.ChatTestSupport;
import com.caldelia.tggy.storage.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Store;

/**
 * One-tap greetings. On the first visit of the home screen (fragment generation, hosted by
 * app.BaseActivity) a signed-in man gets the recommended women in HomeGreetingDialog; one tap sends
 * each of them the greeting through the IM relay, and the dialog does not come again.
 */
public class HomeGreetingTest extends ChatTestSupport {

    /**
     * Only the activity's top-level fragments are searched. If no HomeFragment is there, the test
     * fails with an AssertionError.
     */
    private static FragmentManager home(BaseActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return f.getChildFragmentManager();
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * Each controller is kept so closeScreens can take it through its lifecycle after the test.
     */
    private final List<ActivityController<BaseActivity>> opened = new ArrayList<>();

    private BaseActivity openHome() {
        // setup takes the activity through create, start and resume, so the home fragment is
        // attached before it is searched for.
        ActivityController<BaseActivity> home = Robolectric.buildActivity(BaseActivity.class, FragmentNavigator.createIntent(
                RuntimeEnvironment.getApplication(), null, HomeFragment.class)).setup();
        opened.add(home);
        return home.get();
    }

    /** The screens stop here, so that nothing of them answers in a later test. */
    @After
    public void closeScreens() {
        for (ActivityController<BaseActivity> c : opened) {
            // pause, stop and destroy run in lifecycle order.
            c.pause().stop().destroy();
        }
    }

    @Test
    public void oneTapGreetsEveryRecommendedUserOnce() {
        Store.Account anna = account("15700030001", Store.FEMALE);
        Store.Account bella = account("15700030002", Store.FEMALE);
        Store.Account me = account("15700030003", Store.MALE);
        signInAndConnect(me);
        // The dialog only shows when this flag is set, so it is set true before the home screen
        // opens.
        PreferenceStore.getInstance().put("first_say_hello", true);

        BaseActivity screen = openHome();
        FragmentManager children = home(screen);
        await("the greeting dialog", () -> children.findFragmentByTag("HomeGreetingDialog") != null);
        HomeGreetingDialog dialog = (HomeGreetingDialog) children.findFragmentByTag("HomeGreetingDialog");
        View content = dialog.getDialog().getWindow().getDecorView();
        await("both women listed", () -> shows(content, anna.nickname) && shows(content, bella.nickname));
        // The default passed to get is true, so reading false proves the flag was written false
        // once the dialog showed.
        assertFalse(PreferenceStore.getInstance().get("first_say_hello", true));

        content.findViewById(R.id.nextButton).performClick();
        // The toast is checked right after the click, before any greeting has reached the relay.
        assertEquals("快去看哪位小姐姐在线~", ShadowToast.getTextOfLatestToast());
        await("both greetings relayed", () -> {
            synchronized (store()) {
                return store().messages.containsKey(anna.uid) && store().messages.containsKey(bella.uid);
            }
        });
        synchronized (store()) {
            for (Store.Account her : new Store.Account[]{anna, bella}) {
                List<Map<String, Object>> got = store().messages.get(her.uid);
                // Exactly one message per woman means the tap sent a single greeting to each.
                assertEquals(1, got.size());
                assertEquals(me.uid, got.get(0).get("from"));
                assertTrue(String.valueOf(got.get(0).get("message")).contains("你好,很高兴认识你"));
            }
        }
        // After the tap the dialog is no longer attached.
        assertFalse(dialog.isAdded());
    }
}
