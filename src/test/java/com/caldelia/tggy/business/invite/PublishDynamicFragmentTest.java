/*
 * Opens PublishDynamicFragment in a BaseActivity named by the "fragment_class" extra. It waits for
 * the server time to reach the fragment's private maxDate field. The pickers are filled in by
 * calling the fragment's callbacks directly: onItemPicked twice, then onCityPicked and
 * onDateSelected. The text is typed into et_content. The static host field is shared between open
 * and the tests, which read it to see the screen finish. Results are read from the store's
 * broadcasts, filtered by owner under the store lock.
 */
package com.caldelia.tggy.business.invite;

import static com.caldelia.tggy.activity.ui.fragment.home.DynamicMainFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.caldelia.tggy.AppTestCase;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.PermissionNewDialogFragment;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.business.city.City;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.Store;

/**
 * Publish a broadcast. Publishing needs VIP or a bought publish: without either the
 * server answers 10010 and the pay/VIP sheet shows; a VIP account publishes.
 */
public class PublishDynamicFragmentTest extends AppTestCase {

    /**
     * Holds the activity from the latest open call, so each test sees the screen it opened.
     */
    private static BaseActivity host;

    private static PublishDynamicFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("fragment_class", PublishDynamicFragment.class);
        host = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        PublishDynamicFragment publish = (PublishDynamicFragment) host.getSupportFragmentManager().getFragments().get(0);
        // maxDate is private, so it is read by reflection. The wait ends once it is positive,
        // before any date is chosen.
        waitFor("the server time", () -> (long) ReflectionHelpers.getField(publish, "maxDate") > 0);
        return publish;
    }

    /** The topic, tag and city a user picks in the pickers. */
    private static void pick(PublishDynamicFragment publish, String topic) {
        // Tapping theme opens the picker, but its answers are given through the fragment's own
        // callbacks instead of its rows.
        tap(publish.getView().findViewById(R.id.theme));
        assertNotNull(publish.getChildFragmentManager().getFragments());
        // Both onItemPicked calls pass index 0: first the topic with "2", then "健身" with "3".
        publish.onItemPicked(0, topic, "2");
        publish.onItemPicked(0, "健身", "3");
        // The city passes 2 as its id, which aVipAccountPublishes later finds in the stored
        // broadcast's cityId.
        publish.onCityPicked(new City(2, "上海", "", 2, "上海", 0, 0, 0));
    }

    /** The publish screen with topic, tag, city and a date tomorrow chosen in its pickers. */
    private static PublishDynamicFragment fillIn(String topic) {
        PublishDynamicFragment publish = open();
        assertFalse(publish.ok_gradient_button.isSelected());
        pick(publish, topic);
        // The date is 24 hours ahead, well inside the 60-day limit tested below.
        publish.onDateSelected(System.currentTimeMillis() + 24L * 3600 * 1000);
        ((EditText) publish.getView().findViewById(R.id.et_content)).setText("下午三点");
        // The button starts unselected and turns selected only once topic, tag, city, date and
        // text are all set.
        assertTrue(publish.ok_gradient_button.isSelected());
        return publish;
    }

    private static List<Store.Broadcast> of(Store.Account a) {
        List<Store.Broadcast> l = new ArrayList<>();
        // The store is shared with the server side, so it is scanned under its lock.
        synchronized (store()) {
            for (Store.Broadcast b : store().broadcasts.values()) if (b.uid.equals(a.uid)) l.add(b);
        }
        return l;
    }

    @Test
    public void withoutVipThePublishGateShowsThePaySheet() {
        Store.Account me = signIn("13800046001", Store.MALE);
        PublishDynamicFragment publish = fillIn("看电影");
        tap(publish.ok_gradient_button);
        // Without VIP the server answers 10010, and the pay sheet is added under the fragment's
        // manager with this tag.
        waitFor("the pay sheet", () -> publish.getFragmentManager().findFragmentByTag("PermissionNewDialogFragment") != null);
        assertTrue(of(me).isEmpty());
        // The screen stays open, and the store has no broadcast from this account.
        assertFalse(host.isFinishing());
    }

    @Test
    public void aVipAccountPublishes() {
        Store.Account me = signIn("13800046011", Store.FEMALE);
        synchronized (store()) {
            // VIP is granted in the store for one day from now, written under the lock.
            me.vipUntil = System.currentTimeMillis() + 24L * 3600 * 1000;
        }
        PublishDynamicFragment publish = fillIn("吃火锅");
        tap(publish.ok_gradient_button);
        waitFor("the publish", () -> host.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Store.Broadcast b = of(me).get(0);
        // The stored content is the chosen topic. exContent is the text typed into et_content.
        assertEquals("吃火锅", b.content);
        assertEquals("下午三点", b.exContent);
        assertEquals(2, b.cityId);
    }

    @Test
    public void aDateBeyondSixtyDaysIsRefused() {
        signIn("13800046021", Store.MALE);
        PublishDynamicFragment publish = open();
        pick(publish, "看展");
        // 61 days is 61 × 24 × 3600 × 1000 = 5,270,400,000 ms. That is more than an int can hold,
        // hence the long literal 61L.
        publish.onDateSelected(System.currentTimeMillis() + 61L * 24 * 3600 * 1000);
        assertEquals("只能选择从今天起 60 天以内的日期", ShadowToast.getTextOfLatestToast());
        // The refused date leaves the form incomplete, so the button stays unselected.
        assertFalse(publish.ok_gradient_button.isSelected());
    }
}
